/*
 * Holds an error and a cancel result; each stays null when the response omits it.
 */
package com.selberio.android.connectivity.data.Hotel_Cancel_RS;

public class HotelCancelRS {
    private ErrorData Error;
    private HotelCancelData HotelCancel;

    public ErrorData getError() {
        return this.Error;
    }

    public HotelCancelData getHotelCancel() {
        return this.HotelCancel;
    }
}
