/*
 * Wraps the property list, returned as stored, or null when absent.
 */
package com.selberio.android.connectivity.data.HotelCorporate;

import java.util.ArrayList;

public class Corporate {
    private ArrayList<Property> Properties;

    public ArrayList<Property> getProperties() {
        return this.Properties;
    }
}
