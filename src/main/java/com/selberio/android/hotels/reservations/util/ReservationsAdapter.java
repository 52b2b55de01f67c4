/*
 * Displays reservation rows, each a string map, in a list: every getView call inflates the given
 * row layout and copies the confirmation number, hotel and date entries into its three text views.
 */
package com.selberio.android.hotels.reservations.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ReservationsAdapter extends ArrayAdapter<HashMap<String,String>> {
	private final Context context;
	/**
	 * The list also handed to the superclass, so getView reads row data from the same positions
	 * the adapter counts.
	 */
	private final ArrayList<HashMap<String,String>> items;
	private final int layoutResId;

	public ReservationsAdapter(Context context, int layoutResId, ArrayList<HashMap<String,String>> items) {
		super(context, layoutResId, items);
		this.context = context;
		this.items = items;
		this.layoutResId = layoutResId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService
	      (Context.LAYOUT_INFLATER_SERVICE);
	    // A new row view is inflated on every call, whatever convertView holds.
	    View rowView = inflater.inflate(layoutResId, parent, false);
	    
	    TextView reservationNumberView = (TextView) rowView.findViewById(R.id.txtReservationNumber);
	    TextView hotelView = (TextView) rowView.findViewById(R.id.txtReservationHotel);
	    TextView dateView = (TextView) rowView.findViewById(R.id.txtReservationStartDate);
	    
	    // The keys must be spelled exactly as the map producer wrote them, such as
	    // ConfirmationNumber; a missing key gives null text.
	    HashMap<String,String> reservation = items.get(position);
	    reservationNumberView.setText(reservation.get("ConfirmationNumber"));
	    hotelView.setText(reservation.get("ReservedHotel"));
	    dateView.setText(reservation.get("ReservationDate"));
	    return rowView;
	}
}
