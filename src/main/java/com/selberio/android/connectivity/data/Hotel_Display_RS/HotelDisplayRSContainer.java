/*
 * Outermost wrapper; its field mirrors the top-level Hotel_Display_RS JSON key.
 */
package com.selberio.android.connectivity.data.Hotel_Display_RS;

public class HotelDisplayRSContainer {
    private HotelDisplayRS Hotel_Display_RS;

    public HotelDisplayRS getHotel_Display_RS() {
        return this.Hotel_Display_RS;
    }
}
