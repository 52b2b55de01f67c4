/*
 * A price entry for one Day with two alternative totals, all strings that callers must parse.
 */
package com.selberio.android.connectivity.data.Hotel_HOC_RS;

public class PriceData {
    private String AltTotal;
    private String AltTotal2;
    private String Day;

    public String getAltTotal() {
        return this.AltTotal;
    }

    public String getAltTotal2() {
        return this.AltTotal2;
    }

    public String getDay() {
        return this.Day;
    }
}
