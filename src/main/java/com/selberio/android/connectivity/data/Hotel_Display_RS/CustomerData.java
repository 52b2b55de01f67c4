/*
 * Customer contact fields of a reservation display, each kept as a string exactly as received, so
 * no phone or email format is checked here.
 */
package com.selberio.android.connectivity.data.Hotel_Display_RS;

public class CustomerData {
    private String Email;
    private String FirstName;
    private String LastName;
    private String PhoneHome;

    public String getEmail() {
        return this.Email;
    }

    public String getFirstName() {
        return this.FirstName;
    }

    public String getLastName() {
        return this.LastName;
    }

    public String getPhoneHome() {
        return this.PhoneHome;
    }
}
