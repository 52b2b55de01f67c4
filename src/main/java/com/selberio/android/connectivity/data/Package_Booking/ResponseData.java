/*
 * Carries the booking's itinerary number as a string, or null if absent.
 */
package com.selberio.android.connectivity.data.Package_Booking;

public class ResponseData {
    private String ItineraryNumber;

    public String getItineraryNumber() {
        return this.ItineraryNumber;
    }
}
