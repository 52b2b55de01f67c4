/*
 * Room types with their rate plans, plus the property's tax; Tax and TaxIncluded are strings, so
 * any flag or amount needs parsing.
 */
package com.selberio.android.connectivity.data.Hotel_HOC_RS;

import java.util.ArrayList;

public class PropertyData {
    private ArrayList<RoomTypeData> RoomType;
    private String Tax;
    private String TaxIncluded;

    public ArrayList<RoomTypeData> getRoomType() {
        return this.RoomType;
    }

    public String getTax() {
        return this.Tax;
    }

    public String getTaxIncluded() {
        return this.TaxIncluded;
    }
}
