package com.selberio.android.hotels.hotels.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.HotelHOCRSContainer;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import unnamed.HotelImageFadeInCallback;
import unnamed.HotelRateRequestListener;
import unnamed.PropertyFilter;

/**
 *
 * The adapter that will load the hotel list rows: name, address, images and the lowest rate
 *
 */
public class HotelAdapter extends ArrayAdapter<Property> implements Filterable {
    /**
     * The context of the application
     */
    private final Context context;
    /**
     * The res ID of the layout that will be used to populate UI
     */
    private final int layoutResId;
    private final Resources resources;
    /**
     * A copy of the list given at construction. The adapter's own list is the one PropertyFilter
     * clears and refills, and the rate listener finds each hotel in this copy.
     */
    private final ArrayList<Property> originalProperties;
    private ArrayList<Property> filteredProperties;
    private HotelHOCRSContainer availabilityContainer;
    private final Gson gson;
    /** Lowest rate by hotel code, filled by HotelRateRequestListener */
    private final HashMap<String, Float> ratesByCode = new HashMap<String, Float>();
    /** Set by the first rate response */
    private String currency;
    private final DecimalFormat format;
    /** The rates screen's first request: today for two nights, as yyyyMMdd */
    private final String checkInDate;
    private final String checkOutDate;

    /**
     * These static accessors let the listener classes reach private fields.
     */
    public static Context getContext(HotelAdapter instance) {
        return instance.context;
    }

    public static Resources getResources(HotelAdapter instance) {
        return instance.resources;
    }

    public static Gson getGson(HotelAdapter instance) {
        return instance.gson;
    }

    public static HotelHOCRSContainer getAvailabilityContainer(HotelAdapter instance) {
        return instance.availabilityContainer;
    }

    public static void setAvailabilityContainer(HotelAdapter instance, HotelHOCRSContainer container) {
        instance.availabilityContainer = container;
    }

    public static HashMap<String, Float> getRatesByCode(HotelAdapter instance) {
        return instance.ratesByCode;
    }

    public static ArrayList<Property> getOriginalProperties(HotelAdapter instance) {
        return instance.originalProperties;
    }

    public static ArrayList<Property> getFilteredProperties(HotelAdapter instance) {
        return instance.filteredProperties;
    }

    public static void setFilteredProperties(HotelAdapter instance, ArrayList<Property> properties) {
        instance.filteredProperties = properties;
    }

    public static String getCurrency(HotelAdapter instance) {
        return instance.currency;
    }

    public static void setCurrency(HotelAdapter instance, String currency) {
        instance.currency = currency;
    }

    public HotelAdapter(Context context, int layoutResourceId, ArrayList<Property> properties) {
        super(context, layoutResourceId, properties);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.resources = context.getResources();
        this.originalProperties = new ArrayList<Property>(properties);
        this.gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();

        // Locale.US fixes "." as the decimal and "," as the grouping separator, as in RateAdapter.
        format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("$ ###,###,##0.00");

        SimpleDateFormat sdfToSend = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        checkInDate = sdfToSend.format(c.getTime());
        c.add(Calendar.DATE, 2);
        checkOutDate = sdfToSend.format(c.getTime());

        // HotelRequest must be initialized before GetCompleteAvailability is called in getView.
        HotelRequest.initialize(context.getApplicationContext());
    }

    @Override
    public Filter getFilter() {
        return new PropertyFilter(this);
    }

    /**
     * Inflate and load the UI views to populate from a Property item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Property currentItem = getItem(position);
        // The row this hotel already had keeps its images and its rate, or the rate on its way.
        if (convertView != null && currentItem.getCode().equals(convertView.getTag())) {
            return convertView;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(layoutResId, parent, false);
        rowView.setTag(currentItem.getCode());

        TextView hotelName = (TextView) rowView.findViewById(R.id.txtHotelName);
        TextView hotelAddress = (TextView) rowView.findViewById(R.id.txtHotelAddress);
        ImageView hotelImage = (ImageView) rowView.findViewById(R.id.imgHotel);
        ImageView categoryImage = (ImageView) rowView.findViewById(R.id.imgCategory);
        TextView rateView = (TextView) rowView.findViewById(R.id.txtHotelRate);

        hotelName.setText(currentItem.getName());
        hotelAddress.setText(currentItem.getAddress());
        UrlImageViewHelper.setUrlDrawable(hotelImage, currentItem.getMainImage(), R.drawable.ima_uvhotelphoto,
                UrlImageViewHelper.CACHE_DURATION_ONE_DAY, new HotelImageFadeInCallback(this));
        UrlImageViewHelper.setUrlDrawable(categoryImage, currentItem.getCategoryImage(), null,
                UrlImageViewHelper.CACHE_DURATION_ONE_DAY, new HotelImageFadeInCallback(this));

        // The rates screen's first request. Each hotel is asked of the server once: HotelRequest
        // keeps the answer in its file cache, so a row built again later is answered from that file.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        HotelRequest.GetCompleteAvailability(checkInDate,
                checkOutDate,
                LanguageHelper.GetLanguage(context),
                sharedPreferences.getString("moneda", "MXN"),
                resources.getString(R.string.portalId),
                resources.getString(R.string.serviceProvider),
                "2",
                new int[] { 1 },
                new int[] { 0 },
                currentItem.getCode(),
                resources.getString(R.string.chainCode),
                "1",
                false,
                new HotelRateRequestListener(this, originalProperties.indexOf(currentItem), rateView, format));

        return rowView;
    }
}
