/*
 * One room type by name with its rate plans; the plan list is returned as stored, or null when
 * absent.
 */
package com.selberio.android.connectivity.data.Hotel_HOC_RS;

import java.util.ArrayList;

public class RoomTypeData {
    private ArrayList<RatePlanData> RatePlan;
    private String RoomName;

    public ArrayList<RatePlanData> getRatePlan() {
        return this.RatePlan;
    }

    public String getRoomName() {
        return this.RoomName;
    }
}
