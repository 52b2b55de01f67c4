/*
 * Holds an availability response and derives booking data by walking Hotel_HOC_RS, then
 * CompleteAvailability, Property and the RoomType list, each room type's RatePlan list and each
 * plan's Price entries. Lookups by plan code return the last match. getAvailableRates and getRates
 * turn each plan into a Rates object carrying its lowest price and discount. getLowestRate finds
 * the minimum across all plans and is the only method that sets lowestCurrency. The rate builders
 * and getLowestRate catch their own exceptions, while the code lookups let them propagate.
 */
package com.selberio.android.connectivity.data.Hotel_HOC_RS;

import com.google.gson.annotations.Expose;
import com.selberio.android.connectivity.data.Rates;

import java.util.ArrayList;
import java.util.Iterator;

public class HotelHOCRSContainer {
    /**
     * A null value here makes every method below throw; only the ones with a try block turn that
     * into a default result.
     */
    private HotelHOCRS Hotel_HOC_RS;
    /**
     * Written only by getLowestRate: it holds the AltCurrency of the plan whose price last lowered
     * the minimum, and keeps its previous value when no price does.
     */
    @Expose(deserialize = false, serialize = false)
    public String lowestCurrency = "";

    public HotelHOCRS getHotel_HOC_RS() {
        return this.Hotel_HOC_RS;
    }

    /**
     * Starts from a new RatePlanData, so when nothing matches it returns an object with all fields
     * null rather than null itself. When several plans share the code, the last one scanned wins.
     * Codes compare case-sensitively, and a plan with a null code throws NullPointerException.
     */
    public RatePlanData getRateByCode(String planCode) {
        RatePlanData ratePlanData = new RatePlanData();
        ArrayList<RoomTypeData> roomType = getHotel_HOC_RS().getCompleteAvailability().getProperty().getRoomType();
        int size = roomType.size();
        for (int i = 0; i < size; i++) {
            ArrayList<RatePlanData> ratePlan = roomType.get(i).getRatePlan();
            if (ratePlan != null) {
                Iterator<RatePlanData> iterator = ratePlan.iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        RatePlanData planData = iterator.next();
                        if (planData.getPlanCode().equals(planCode)) {
                            ratePlanData = planData;
                        }
                    }
                }
            }
        }
        return ratePlanData;
    }

    /**
     * Returns "" when no plan matches; if several match, the last one wins. Room types with a
     * null rate plan list are skipped.
     */
    public String getCurrencyCode(String planCode) {
        String currencyCode = "";
        Iterator<RoomTypeData> roomTypeIterator = getHotel_HOC_RS().getCompleteAvailability().getProperty().getRoomType().iterator();
        while (roomTypeIterator.hasNext()) {
            ArrayList<RatePlanData> ratePlan = roomTypeIterator.next().getRatePlan();
            if (ratePlan == null) {
                continue;
            }
            Iterator<RatePlanData> ratePlanIterator = ratePlan.iterator();
            while (ratePlanIterator.hasNext()) {
                RatePlanData ratePlanData = ratePlanIterator.next();
                if (ratePlanData.getPlanCode().equals(planCode)) {
                    currencyCode = ratePlanData.getCurrency();
                }
            }
        }
        return currencyCode;
    }

    /**
     * Mirrors getCurrencyCode but returns the matching plan's AltCurrency, with the same empty and
     * last-match results.
     */
    public String getAltCurrencyCode(String planCode) {
        String currencyCode = "";
        Iterator<RoomTypeData> roomTypeIterator = getHotel_HOC_RS().getCompleteAvailability().getProperty().getRoomType().iterator();
        while (roomTypeIterator.hasNext()) {
            ArrayList<RatePlanData> ratePlan = roomTypeIterator.next().getRatePlan();
            if (ratePlan == null) {
                continue;
            }
            Iterator<RatePlanData> ratePlanIterator = ratePlan.iterator();
            while (ratePlanIterator.hasNext()) {
                RatePlanData ratePlanData = ratePlanIterator.next();
                if (ratePlanData.getPlanCode().equals(planCode)) {
                    currencyCode = ratePlanData.getAltCurrency();
                }
            }
        }
        return currencyCode;
    }

    /**
     * Builds one Rates object per plan whose Available is exactly "Y"; room types with a null plan
     * list are skipped. Any exception, such as a total that Float.parseFloat rejects or a null
     * price list, ends the whole scan, and the Rates built so far are returned.
     */
    public ArrayList<Rates> getAvailableRates() {
        ArrayList<Rates> ratesList = new ArrayList<>();
        try {
            ArrayList<RoomTypeData> roomType = getHotel_HOC_RS().getCompleteAvailability().getProperty().getRoomType();
            int size = roomType.size();
            for (int i = 0; i < size; i++) {
                RoomTypeData roomTypeData = roomType.get(i);
                ArrayList<RatePlanData> ratePlan = roomTypeData.getRatePlan();
                if (ratePlan != null) {
                    Iterator<RatePlanData> iterator = ratePlan.iterator();
                    while (iterator.hasNext()) {
                        Rates rates = new Rates();
                        // 1000000 is the starting minimum, so a plan with no prices reports
                        // 1000000 as its lowest rate and 0 as its discount.
                        float lowestRate = 1000000.0f;
                        float discountRate = 0.0f;
                        float altLowestRate = 1000000.0f;
                        float altDiscountRate = 0.0f;
                        RatePlanData ratePlanData = iterator.next();
                        // The check is case-sensitive, so "y" is skipped, and a null Available
                        // throws, ending the scan through the catch below.
                        if (ratePlanData.getAvailable().equals("Y")) {
                            for (PriceData priceData : ratePlanData.getPrice()) {
                                float rate = Float.parseFloat(priceData.getAltTotal());
                                float discount = Float.parseFloat(priceData.getAltTotal2());
                                float altRate = Float.parseFloat(priceData.getAltTotal());
                                float altDiscount = Float.parseFloat(priceData.getAltTotal2());
                                // A lower total replaces the lowest rate; its discount is taken only when below that total
                                if (!(rate < lowestRate)) {
                                    altRate = altLowestRate;
                                    discount = discountRate;
                                    altDiscount = altDiscountRate;
                                    rate = lowestRate;
                                } else if (!(rate - discount > 0.0f)) {
                                    altDiscount = altDiscountRate;
                                    discount = discountRate;
                                }
                                // Example: prices (120, 100) and then (130, 110). The first lowers
                                // the minimum to 120 and, because 120 - 100 > 0, takes discount
                                // 100. The second is not below 120, so all four values stay as
                                // they are.
                                altDiscountRate = altDiscount;
                                altLowestRate = altRate;
                                lowestRate = rate;
                                discountRate = discount;
                            }
                            // Every plan that passes the Available check is added, even when its
                            // price list is empty.
                            rates.setRoomTypeData(roomTypeData);
                            rates.setRatePlanData(ratePlanData);
                            rates.setLowestRate(lowestRate);
                            rates.setDiscountRate(discountRate);
                            // Both currencies come from the plan itself, not from its price
                            // entries.
                            rates.setCurrency(ratePlanData.getCurrency());
                            rates.setAltCurrency(ratePlanData.getAltCurrency());
                            rates.setAltLowestRate(altLowestRate);
                            rates.setAltDiscountRate(altDiscountRate);
                            ratesList.add(rates);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed, so callers get a partial list they cannot tell apart
            // from a complete one.
            e.printStackTrace();
        }
        return ratesList;
    }

    /**
     * With hideNotAvailableRates "Y", only plans marked "N" are skipped; any other value counts
     * every plan. Returns 1000000 when no price is seen, and 0 if the response chain throws
     * before that value is set.
     */
    public float getLowestRate(String hideNotAvailableRates) {
        float lowestRate = 0.0f;
        try {
            Iterator<RoomTypeData> roomTypeIterator = getHotel_HOC_RS().getCompleteAvailability().getProperty().getRoomType().iterator();
            lowestRate = 1000000.0f;
            while (roomTypeIterator.hasNext()) {
                // Unlike getAvailableRates, there is no null check here: a room type with a null
                // plan list throws, and the catch returns the minimum found up to that point.
                Iterator<RatePlanData> ratePlanIterator = roomTypeIterator.next().getRatePlan().iterator();
                while (ratePlanIterator.hasNext()) {
                    RatePlanData ratePlanData = ratePlanIterator.next();
                    // With "Y", rate plans marked unavailable are skipped
                    if (hideNotAvailableRates.equals("Y") && ratePlanData.getAvailable().equals("N")) {
                        continue;
                    }
                    for (PriceData priceData : ratePlanData.getPrice()) {
                        float total = Float.parseFloat(priceData.getAltTotal());
                        float discountedTotal = Float.parseFloat(priceData.getAltTotal2());
                        // For example, totals 150 with a discounted 120 give a candidate of 120,
                        // while 150 with 160 give 150. The candidate replaces the minimum only
                        // when it is strictly lower, so on a tie the first plan's currency is
                        // kept.
                        if ((total - discountedTotal > 0.0f ? discountedTotal : total) < lowestRate) {
                            // The discounted total counts only when it is below the regular total
                            lowestRate = total - discountedTotal > 0.0f ? discountedTotal : total;
                            // This uses the same strict comparison as the minimum, so the recorded
                            // currency belongs to the plan that set the returned value whenever
                            // any price did.
                            this.lowestCurrency = ratePlanData.getAltCurrency();
                        }
                    }
                }
            }
            return lowestRate;
        } catch (Exception e) {
            e.printStackTrace();
            return lowestRate;
        }
    }

    /**
     * Same per-plan calculation as getAvailableRates, but without the Available filter or the null
     * plan-list check. Every plan gets a Rates entry, and a room type with a null plan list
     * throws, so the catch returns only the entries built before it.
     */
    public ArrayList<Rates> getRates() {
        ArrayList<Rates> ratesList = new ArrayList<>();
        try {
            ArrayList<RoomTypeData> roomType = getHotel_HOC_RS().getCompleteAvailability().getProperty().getRoomType();
            int size = roomType.size();
            for (int i = 0; i < size; i++) {
                RoomTypeData roomTypeData = roomType.get(i);
                Iterator<RatePlanData> iterator = roomTypeData.getRatePlan().iterator();
                while (iterator.hasNext()) {
                    Rates rates = new Rates();
                    // Same starting values as in getAvailableRates: a plan with no prices reports
                    // 1000000 and a discount of 0.
                    float lowestRate = 1000000.0f;
                    float discountRate = 0.0f;
                    float altLowestRate = 1000000.0f;
                    float altDiscountRate = 0.0f;
                    RatePlanData ratePlanData = iterator.next();
                    for (PriceData priceData : ratePlanData.getPrice()) {
                        float rate = Float.parseFloat(priceData.getAltTotal());
                        float discount = Float.parseFloat(priceData.getAltTotal2());
                        float altRate = Float.parseFloat(priceData.getAltTotal());
                        float altDiscount = Float.parseFloat(priceData.getAltTotal2());
                        // A lower total replaces the lowest rate; its discount is taken only when below that total
                        if (!(rate < lowestRate)) {
                            altRate = altLowestRate;
                            discount = discountRate;
                            altDiscount = altDiscountRate;
                            rate = lowestRate;
                        } else if (!(rate - discount > 0.0f)) {
                            altDiscount = altDiscountRate;
                            discount = discountRate;
                        }
                        altDiscountRate = altDiscount;
                        altLowestRate = altRate;
                        lowestRate = rate;
                        discountRate = discount;
                    }
                    rates.setRoomTypeData(roomTypeData);
                    rates.setRatePlanData(ratePlanData);
                    rates.setLowestRate(lowestRate);
                    rates.setDiscountRate(discountRate);
                    rates.setCurrency(ratePlanData.getCurrency());
                    rates.setAltCurrency(ratePlanData.getAltCurrency());
                    rates.setAltLowestRate(altLowestRate);
                    rates.setAltDiscountRate(altDiscountRate);
                    ratesList.add(rates);
                }
            }
        } catch (Exception e) {
            // As in getAvailableRates, the exception is only printed and the partial list is
            // returned.
            e.printStackTrace();
        }
        return ratesList;
    }
}
