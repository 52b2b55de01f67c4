package com.selberio.android.hotels.hotels.util;

import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.hotels.BuildConfig;

import java.util.ArrayList;

import unnamed.HotelIdsByHotelMap;

/**
 * Values shared by the whole app: the package name of this build, the user's last position, and
 * the hotel order of the Sevilla group builds.
 */
public class Global {
    /** Set again by HotelActivity from the running package */
    public static String PACKAGE_NAME = BuildConfig.APPLICATION_ID;
    public static double MY_LAT, MY_LONG;
    /** Builds whose hotel list is asked with a fixed corporate id (HotelListResponseListener) */
    public static String[] withoutListPackages = { "com.internetpowerhotel.android.hoteles",
            "com.internetpowerhotel.android.resorts" };

    /** The build's key: the last segment of the package name, e.g. "marina" */
    public static String getHotelName() {
        return PACKAGE_NAME.substring(PACKAGE_NAME.lastIndexOf('.') + 1);
    }

    /** Whether this build is one of the Sevilla group's hotels */
    public static boolean IsSevillaGrup() {
        return new HotelIdsByHotelMap().containsKey(getHotelName());
    }

    /**
     * Orders the properties by the code list of the given hotel key. Properties whose code is not
     * in that list follow, in their own order.
     */
    public static ArrayList<Property> getOrderSevilla(String hotelName, ArrayList<Property> properties) {
        ArrayList<Property> ordered = new ArrayList<Property>();
        for (String code : new HotelIdsByHotelMap().get(hotelName)) {
            for (Property property : properties) {
                if (property.getCode().equals(code)) {
                    ordered.add(property);
                }
            }
        }
        for (Property property : properties) {
            if (!ordered.contains(property)) {
                ordered.add(property);
            }
        }
        return ordered;
    }
}
