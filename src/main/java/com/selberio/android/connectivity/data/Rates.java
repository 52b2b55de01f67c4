/*
 * Pairs a room type with one of its rate plans and carries prices in a main and an alternative
 * currency. Every field has a setter, so an instance is filled step by step after construction
 * rather than by parsing.
 */
package com.selberio.android.connectivity.data;

import com.selberio.android.connectivity.data.Hotel_HOC_RS.RatePlanData;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.RoomTypeData;

/**
 * One rate plan of a room type with its lowest and discounted prices; built by HotelHOCRSContainer,
 * not parsed by Gson.
 */
public class Rates {
    /**
     * The setters store the given room type and rate plan objects as they are, so this instance
     * shares them with the parsed response.
     */
    private RoomTypeData roomTypeData;
    private RatePlanData ratePlanData;
    /**
     * Float fields start at 0.0 until their setter runs, so an unset rate reads as zero instead of
     * failing; for example, getDiscountRate() returns 0.0 if setDiscountRate was never called.
     */
    private float lowestRate;
    private float discountRate;
    private String currency;
    private String altCurrency;
    private float altLowestRate;
    private float altDiscountRate;

    public void setRoomTypeData(RoomTypeData roomTypeData) {
        this.roomTypeData = roomTypeData;
    }

    public RoomTypeData getRoomTypeData() {
        return this.roomTypeData;
    }

    public void setRatePlanData(RatePlanData ratePlanData) {
        this.ratePlanData = ratePlanData;
    }

    public RatePlanData getRatePlanData() {
        return this.ratePlanData;
    }

    public void setLowestRate(float lowestRate) {
        this.lowestRate = lowestRate;
    }

    public float getLowestRate() {
        return this.lowestRate;
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public float getDiscountRate() {
        return this.discountRate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAltCurrency(String altCurrency) {
        this.altCurrency = altCurrency;
    }

    public String getAltCurrency() {
        return this.altCurrency;
    }

    public void setAltLowestRate(float altLowestRate) {
        this.altLowestRate = altLowestRate;
    }

    public void setAltDiscountRate(float altDiscountRate) {
        this.altDiscountRate = altDiscountRate;
    }
}
