/*
 * Outermost wrapper; its one field mirrors the top-level Hotel_Cancel_RS JSON key.
 */
package com.selberio.android.connectivity.data.Hotel_Cancel_RS;

public class HotelCancelRSContainer {
    private HotelCancelRS Hotel_Cancel_RS;

    public HotelCancelRS getHotel_Cancel_RS() {
        return this.Hotel_Cancel_RS;
    }
}
