/*
 * Decrements the room-1 child count kept in HotelRatesFragment, never below zero, and updates the
 * age views to match the new count.
 */
package unnamed;

import android.view.View;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class Room1ChildrenDecreaseClickListener implements View.OnClickListener {

	final HotelRatesFragment fragment;

	public Room1ChildrenDecreaseClickListener(HotelRatesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// At zero the tap changes nothing.
		if (HotelRatesFragment.getChildren(fragment) > 0) {
			HotelRatesFragment.decrementChildren(fragment);
			// Going to 0 hides both age rows and clears child 1's age. Going from 2 to 1 keeps the
			// first row, hides the second, switches the label to the age string and clears child
			// 2's age, so a removed child's age isn't kept.
			if (HotelRatesFragment.getChildren(fragment) == 0) {
				HotelRatesFragment.getOldersRoom1Layout(fragment).setVisibility(View.GONE);
				HotelRatesFragment.getChild2Room1Layout(fragment).setVisibility(View.GONE);
				HotelRatesFragment.getYearChild1Label(fragment).setText("0");
				HotelRatesFragment.resetChild1YearCount(fragment);
			} else if (HotelRatesFragment.getChildren(fragment) == 1) {
				HotelRatesFragment.getOldersRoom1Layout(fragment).setVisibility(View.VISIBLE);
				HotelRatesFragment.getChild2Room1Layout(fragment).setVisibility(View.GONE);
				HotelRatesFragment.getEdad1Label(fragment).setText(fragment.getResources().getString(R.string.age));
				HotelRatesFragment.getYearChild2Label(fragment).setText("0");
				HotelRatesFragment.resetChild2YearCount(fragment);
			}
			// The count label is refreshed whichever way the count changed.
			HotelRatesFragment.getNumChildLabel(fragment).setText(HotelRatesFragment.getChildren(fragment) + "");
		}
	}

}
