/*
 * Carries the cancellation's CXNumber, or null when the response lacks it.
 */
package com.selberio.android.connectivity.data.Hotel_Cancel_RS;

public class HotelCancelData {
    private String CXNumber;

    public String getCXNumber() {
        return this.CXNumber;
    }
}
