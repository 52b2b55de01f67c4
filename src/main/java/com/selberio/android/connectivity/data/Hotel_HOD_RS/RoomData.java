/*
 * Name, description and image URL of one room; HotelRoomsFragment lists these in response order.
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

public class RoomData {
    private String Description;
    private String ImageURL;
    private String RoomName;

    public String getDescription() {
        return this.Description;
    }

    public String getImageURL() {
        return this.ImageURL;
    }

    public String getRoomName() {
        return this.RoomName;
    }
}
