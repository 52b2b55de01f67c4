package com.selberio.android.connectivity.data.Package_Booking;

public class ErrorData {
    private String ErrorCode;
    private String Message;

    public String getErrorCode() {
        return this.ErrorCode;
    }

    public String getMessage() {
        return this.Message;
    }
}
