/*
 * Handles a date picked in the arrival calendar dialog. It shows the date, stores it as the
 * check-in in the API format, and moves the check-out forward when it now falls before the
 * check-in. Then it reloads the rates and closes the dialog. Views, formats and the Calendar all
 * come from the ArrivalDateClickListener that created it.
 */
package unnamed;

import android.view.View;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

import java.util.Calendar;
import java.util.Date;

final class ArrivalCalendarListener extends CaldroidListener {

	final ArrivalDateClickListener owner;
	final CaldroidFragment calendarFragment;
	
	ArrivalCalendarListener(ArrivalDateClickListener owner, CaldroidFragment calendarFragment) {
		this.owner = owner;
		this.calendarFragment = calendarFragment;
	}

	public void onSelectDate(Date date, View view) {
		this.owner.dateView.setText(this.owner.displayFormat.format(date));
		HotelRatesFragment.setCheckInDate(this.owner.fragment, this.owner.apiFormat.format(date));
		// Any failure here, such as a stored date that does not parse with the API format, is
		// swallowed, so the check-out stays unchanged but rates still reload.
		try
		{
			// Push the check-out date forward when the new check-in falls after it
			Date checkInDate = this.owner.apiFormat.parse(HotelRatesFragment.getCheckInDate(this.owner.fragment));
			// Only a strictly later check-in moves the check-out; a check-in equal to the
			// check-out leaves both as they are.
			if (checkInDate.after(this.owner.apiFormat.parse(HotelRatesFragment.getCheckOutDate(this.owner.fragment)))) {
				// This overwrites the owner's shared Calendar, which holds the new check-out after
				// the next step.
				this.owner.calendar.setTime(checkInDate);
				// The new check-out is the check-in plus getDefaultNights days; a value of 2 gives two
				// days after check-in.
				this.owner.calendar.add(Calendar.DAY_OF_MONTH, HotelRatesFragment.getDefaultNights(this.owner.fragment));
				HotelRatesFragment.setCheckOutDate(this.owner.fragment, this.owner.apiFormat.format(this.owner.calendar.getTime()));
				this.owner.departureView.setText(this.owner.displayFormat.format(this.owner.calendar.getTime()));
			}
		} catch (Exception e) {
		}
		
		// Runs whether or not the check-out moved, so rates always follow the new check-in.
		HotelRatesFragment.reloadRates(this.owner.fragment);
		
		this.calendarFragment.dismiss();
	}
}
