/*
 * Declares no fields, so a parsed instance carries no data.
 */
package com.selberio.android.connectivity.data.Hotel_HOC_RS;

public class RoomData {
}
