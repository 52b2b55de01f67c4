/*
 * One booked room; Adults and Children are strings, not numbers, so counts need parsing before any
 * arithmetic.
 */
package com.selberio.android.connectivity.data.Hotel_Display_RS;

public class RoomData {
    private String Adults;
    private String Children;
    private String NameRoom;

    public String getAdults() {
        return this.Adults;
    }

    public String getChildren() {
        return this.Children;
    }

    public String getNameRoom() {
        return this.NameRoom;
    }
}
