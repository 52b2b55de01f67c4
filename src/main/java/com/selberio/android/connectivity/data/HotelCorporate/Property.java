/*
 * Holds one property's listing data as private fields with getters. Category alone has a setter,
 * which HotelCorporateContainer.translateThemes uses to store a localized name. That container
 * filters on RefPoint, Category and Code, so its queries depend on those three fields.
 */
package com.selberio.android.connectivity.data.HotelCorporate;

public class Property {
    private String Address;
    private String Category;
    private String CategoryImage;
    private String CityCode;
    /**
     * getPropertyById compares this against the decimal text of an int, so only a plain number
     * without leading zeros can be found that way.
     */
    private String Code;
    private String CountryCode;
    private String Currency;
    private String Description;
    /**
     * Coordinates are floats, which hold about seven significant digits.
     */
    private float Latitude;
    private float Longitude;
    /**
     * LowRate is a double, unlike the rate totals in the availability data, which arrive as
     * strings.
     */
    private double LowRate;
    private String MainImage;
    private String Name;
    private String RefPoint;
    private String StateName;

    public String getName() {
        return this.Name;
    }

    public String getDescription() {
        return this.Description;
    }

    public String getCategory() {
        return this.Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public String getAddress() {
        return this.Address;
    }

    public String getMainImage() {
        return this.MainImage;
    }

    public String getCategoryImage() {
        return this.CategoryImage;
    }

    public String getCode() {
        return this.Code;
    }

    public float getLatitude() {
        return this.Latitude;
    }

    public float getLongitude() {
        return this.Longitude;
    }

    public String getCityCode() {
        return this.CityCode;
    }

    public String getRefPoint() {
        return this.RefPoint;
    }

    public double getLowRate() {
        return this.LowRate;
    }

    public String getCurrency() {
        return this.Currency;
    }

    public String getStateName() {
        return this.StateName;
    }

    public String getCountryCode() {
        return this.CountryCode;
    }
}
