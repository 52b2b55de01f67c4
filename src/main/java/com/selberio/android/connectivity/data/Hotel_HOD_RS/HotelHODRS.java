/*
 * Holds the detail property that HotelRoomsFragment reaches through getProperty().
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

public class HotelHODRS {
    private PropertyData Property;

    public PropertyData getProperty() {
        return this.Property;
    }
}
