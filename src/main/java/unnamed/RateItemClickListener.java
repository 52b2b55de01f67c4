/*
 * Starts a reservation for the rate row the user taps. The Bundle carries the raw hotel JSON and
 * the property id. It also takes the stay dates, the per-room adult and child arrays and the room
 * count from the fragment, plus the tapped rate's plan code and room name. ReservationActivity is
 * then started for a result from the hosting activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selberio.android.connectivity.data.Rates;
import com.selberio.android.hotels.hotels.HotelRatesFragment;
import com.selberio.android.hotels.reservations.ReservationActivity;

import java.util.ArrayList;

final class RateItemClickListener implements AdapterView.OnItemClickListener {

	final RatesRequestCompleteListener owner;
	final String hotelJson;
	final ArrayList rates;

	RateItemClickListener(RatesRequestCompleteListener owner, String hotelJson, ArrayList rates) {
		this.owner = owner;
		this.hotelJson = hotelJson;
		this.rates = rates;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		Intent intent = new Intent().setClass(owner.fragment.getSherlockActivity(), ReservationActivity.class);
		Bundle b = new Bundle();
		b.putString("hotelHOCRSContainer", this.hotelJson);
		// The property id is passed on from the activity's own launching intent; when that extra
		// is absent it is 0.
		b.putInt("propertyId", owner.fragment.getActivity().getIntent().getIntExtra("propertyId", 0));
		b.putString("arrivalDate", HotelRatesFragment.getCheckInDate(owner.fragment));
		b.putString("departureDate", HotelRatesFragment.getCheckOutDate(owner.fragment));
		b.putIntArray("numberAdults", HotelRatesFragment.getAdultsPerRoom(owner.fragment));
		b.putIntArray("numberChildren", HotelRatesFragment.getChildrenPerRoom(owner.fragment));
		b.putString("numberRooms", HotelRatesFragment.getRoomCount(owner.fragment));
		// position indexes the same list given to the adapter, so each row maps to one rate; the
		// raw ArrayList is cast to Rates on every read.
		b.putString("planCode", ((Rates)rates.get(position)).getRatePlanData().getPlanCode());
		b.putString("roomType", ((Rates)rates.get(position)).getRoomTypeData().getRoomName());
		intent.putExtras(b);
		// Called on the activity, so the result returns to the activity rather than to the
		// fragment.
		owner.fragment.getActivity().startActivityForResult(intent, 0);
	}
}
