/*
 * Handles a date picked in the departure calendar dialog: it shows the date, stores it as the
 * check-out in the API format, reloads the rates and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

import java.util.Date;

final class DepartureCalendarListener extends CaldroidListener {

	final DepartureDateClickListener owner;
	final CaldroidFragment calendarFragment;
	
	DepartureCalendarListener(DepartureDateClickListener owner, CaldroidFragment calendarFragment) {
		this.owner = owner;
		this.calendarFragment = calendarFragment;
	}

	public void onSelectDate(Date date, View view) {
		this.owner.dateView.setText(this.owner.displayFormat.format(date));
		// No comparison with the check-in is made here; the dialog's minimum date, set from the
		// check-in, limits the choice.
		HotelRatesFragment.setCheckOutDate(this.owner.fragment, this.owner.apiFormat.format(date));
		HotelRatesFragment.reloadRates(this.owner.fragment);
		this.calendarFragment.dismiss();
	}
}
