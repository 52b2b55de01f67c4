/*
 * Groups the customer, reservation and rooms parts of a display response; each getter returns its
 * part as stored, or null when that part is absent.
 */
package com.selberio.android.connectivity.data.Hotel_Display_RS;

public class HotelDisplayData {
    private CustomerData Customer;
    private ReservationData Reservation;
    private RoomsData Rooms;

    public CustomerData getCustomer() {
        return this.Customer;
    }

    public ReservationData getReservation() {
        return this.Reservation;
    }

    public RoomsData getRooms() {
        return this.Rooms;
    }
}
