/*
 * Hotel name, contact and location fields, all kept as strings; any field the response omits reads
 * as null.
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

public class GeneralInformationData {
    private String Address;
    private String CityName;
    private String CountryName;
    /**
     * Coordinates arrive as text, and Double.parseDouble throws on null or malformed input, so
     * check them before any numeric use.
     */
    private String Latitude;
    private String Longitude;
    private String Name;
    private String Phone;
    private String PostalCode;
    private String StateName;

    public String getAddress() {
        return this.Address;
    }

    public String getCityName() {
        return this.CityName;
    }

    public String getCountryName() {
        return this.CountryName;
    }

    public String getLatitude() {
        return this.Latitude;
    }

    public String getLongitude() {
        return this.Longitude;
    }

    public String getName() {
        return this.Name;
    }

    public String getPhone() {
        return this.Phone;
    }

    public String getPostalCode() {
        return this.PostalCode;
    }

    public String getStateName() {
        return this.StateName;
    }
}
