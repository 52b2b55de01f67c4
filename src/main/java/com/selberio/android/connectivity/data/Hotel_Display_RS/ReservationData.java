/*
 * Reservation details of a display response, every value held as an unparsed string, including
 * dates, money amounts and status, so any arithmetic or date handling must parse them first.
 */
package com.selberio.android.connectivity.data.Hotel_Display_RS;

public class ReservationData {
    /**
     * The Alt-prefixed amounts are strings too; a caller summing AltMoney and AltTaxes has to
     * convert each one and cope with null or non-numeric text.
     */
    private String AltMoney;
    private String AltTaxes;
    private String AltTotal;
    private String CXNumber;
    private String CheckInDate;
    private String CheckOutDate;
    private String ConfirmNumber;
    private String HotelAddress;
    private String HotelName;
    private String RatePlanName;
    private String Status;

    public String getAltMoney() {
        return this.AltMoney;
    }

    public String getAltTaxes() {
        return this.AltTaxes;
    }

    public String getAltTotal() {
        return this.AltTotal;
    }

    public String getCXNumber() {
        return this.CXNumber;
    }

    public String getCheckInDate() {
        return this.CheckInDate;
    }

    public String getCheckOutDate() {
        return this.CheckOutDate;
    }

    public String getConfirmNumber() {
        return this.ConfirmNumber;
    }

    public String getHotelAddress() {
        return this.HotelAddress;
    }

    public String getHotelName() {
        return this.HotelName;
    }

    public String getRatePlanName() {
        return this.RatePlanName;
    }

    public String getStatus() {
        return this.Status;
    }
}
