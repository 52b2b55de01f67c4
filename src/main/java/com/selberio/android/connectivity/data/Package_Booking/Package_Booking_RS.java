/*
 * Outer wrapper; its field mirrors the Package_BookingRs JSON key with that exact casing.
 */
package com.selberio.android.connectivity.data.Package_Booking;

public class Package_Booking_RS {
    private PackageBookingRS Package_BookingRs;

    public PackageBookingRS getPackage_BookingRs() {
        return this.Package_BookingRs;
    }
}
