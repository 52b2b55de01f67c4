/*
 * Middle layer between the container and the display data.
 */
package com.selberio.android.connectivity.data.Hotel_Display_RS;

public class HotelDisplayRS {
    private HotelDisplayData HotelDisplay;

    public HotelDisplayData getHotelDisplay() {
        return this.HotelDisplay;
    }
}
