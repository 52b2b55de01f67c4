/*
 * Holds one rate plan from the availability response as private fields with getters only. Most
 * fields are strings, even for numeric or flag values, so callers parse or compare them as text.
 * HotelHOCRSContainer matches plans by PlanCode, filters on Available, reads the Price list for
 * totals and copies Currency and AltCurrency into Rates objects. A fresh instance, such as the one
 * getRateByCode returns when nothing matches, has every field null.
 */
package com.selberio.android.connectivity.data.Hotel_HOC_RS;

import java.util.List;

public class RatePlanData {
    private String AccessCode;
    private String AdvBooking;
    private String AgencyPercent;
    private String AltAvgRate;
    /**
     * AltCurrency is copied into Rates and is also the value getLowestRate records as
     * lowestCurrency.
     */
    private String AltCurrency;
    private String AltPackPrice;
    private String AltTotalAvgRate;
    private String AltTotalStay;
    private String AltTotalStayDay;
    /**
     * Compared as text by HotelHOCRSContainer: getAvailableRates keeps only an exact "Y", and
     * getLowestRate can skip only an exact "N". A value that is neither is dropped by the first
     * but counted by the second.
     */
    private String Available;
    private String AvgRate;
    /**
     * Copied into Rates alongside AltCurrency and returned by getCurrencyCode for a matching plan.
     */
    private String Currency;
    private String DaysFree;
    private String DescPromotion;
    private String GuarDep;
    private String MaxAdults;
    private String MaxChildren;
    private String MaxDays;
    private String Message;
    private String MinDays;
    private String OnlyFirstDay;
    private String PackPrice;
    private String PackPriceType;
    /**
     * The lookup key for getRateByCode and the currency lookups, compared with case-sensitive
     * equals. Nothing here keeps it unique, which is why those lookups take the last match.
     */
    private String PlanCode;
    private String PlanDescription;
    private String PlanName;
    /**
     * The container parses each PriceData's AltTotal and AltTotal2 strings with Float.parseFloat,
     * so a non-numeric value aborts its rate scans; a null list throws when iterated.
     */
    private List<PriceData> Price;
    private String RatesVariation;
    /**
     * Held as a nested object; the container does not read it in its rate calculations.
     */
    private RoomData Room;
    private String Segment;
    private String TotalAvgRate;
    private String TotalStay;
    private String TotalStayDay;
    /**
     * The field keeps the is prefix, while its getter is named getUvNetRate.
     */
    private String isUvNetRate;

    public String getPlanCode() {
        return this.PlanCode;
    }

    public String getPlanName() {
        return this.PlanName;
    }

    public String getPlanDescription() {
        return this.PlanDescription;
    }

    public String getAdvBooking() {
        return this.AdvBooking;
    }

    public String getMinDays() {
        return this.MinDays;
    }

    public String getMaxDays() {
        return this.MaxDays;
    }

    public String getRatesVariation() {
        return this.RatesVariation;
    }

    public String getOnlyFirstDay() {
        return this.OnlyFirstDay;
    }

    public String getAvailable() {
        return this.Available;
    }

    public String getMessage() {
        return this.Message;
    }

    public String getDaysFree() {
        return this.DaysFree;
    }

    public String getDescPromotion() {
        return this.DescPromotion;
    }

    public String getMaxAdults() {
        return this.MaxAdults;
    }

    public String getMaxChildren() {
        return this.MaxChildren;
    }

    public String getTotalStay() {
        return this.TotalStay;
    }

    public String getAvgRate() {
        return this.AvgRate;
    }

    public String getSegment() {
        return this.Segment;
    }

    public String getGuarDep() {
        return this.GuarDep;
    }

    public String getPackPrice() {
        return this.PackPrice;
    }

    public String getPackPriceType() {
        return this.PackPriceType;
    }

    public String getTotalAvgRate() {
        return this.TotalAvgRate;
    }

    public String getTotalStayDay() {
        return this.TotalStayDay;
    }

    public String getAltTotalStay() {
        return this.AltTotalStay;
    }

    public String getAltAvgRate() {
        return this.AltAvgRate;
    }

    public String getAltPackPrice() {
        return this.AltPackPrice;
    }

    public String getAltTotalAvgRate() {
        return this.AltTotalAvgRate;
    }

    public String getAltTotalStayDay() {
        return this.AltTotalStayDay;
    }

    public String getAgencyPercent() {
        return this.AgencyPercent;
    }

    public String getAccessCode() {
        return this.AccessCode;
    }

    public String getUvNetRate() {
        return this.isUvNetRate;
    }

    public String getCurrency() {
        return this.Currency;
    }

    public String getAltCurrency() {
        return this.AltCurrency;
    }

    public List<PriceData> getPrice() {
        return this.Price;
    }

    public RoomData getRoom() {
        return this.Room;
    }
}
