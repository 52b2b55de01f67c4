/*
 * Holds the single availability property of a complete availability response.
 */
package com.selberio.android.connectivity.data.Hotel_HOC_RS;

public class CompleteAvailabilityData {
    private PropertyData Property;

    public PropertyData getProperty() {
        return this.Property;
    }
}
