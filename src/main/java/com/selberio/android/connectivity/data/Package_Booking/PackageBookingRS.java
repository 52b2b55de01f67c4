package com.selberio.android.connectivity.data.Package_Booking;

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
