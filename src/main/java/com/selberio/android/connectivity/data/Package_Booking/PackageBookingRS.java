/*
 * Holds an error, typed as the cancel response's ErrorData, and the booking response; each is null
 * when absent.
 */
package com.selberio.android.connectivity.data.Package_Booking;

import com.selberio.android.connectivity.data.Hotel_Cancel_RS.ErrorData;

public class PackageBookingRS {
    private ErrorData Error;
    private ResponseData Response;

    public ErrorData getError() {
        return this.Error;
    }

    public ResponseData getResponse() {
        return this.Response;
    }
}
