/*
 * Middle layer: rates are reached through HotelHOCRS, then CompleteAvailability, Property,
 * RoomType and finally RatePlan.
 */
package com.selberio.android.connectivity.data.Hotel_HOC_RS;

public class HotelHOCRS {
    private CompleteAvailabilityData CompleteAvailability;

    public CompleteAvailabilityData getCompleteAvailability() {
        return this.CompleteAvailability;
    }
}
