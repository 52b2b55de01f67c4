/*
 * Error code and message pair, shared by the cancel and package booking responses.
 */
package com.selberio.android.connectivity.data.Hotel_Cancel_RS;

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
