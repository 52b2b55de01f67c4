/*
 * Increments the room-1 child count kept in HotelRatesFragment up to two, showing one age row per
 * child.
 */
package unnamed;

import android.view.View;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class Room1ChildrenIncreaseClickListener implements View.OnClickListener {

	final HotelRatesFragment fragment;

	public Room1ChildrenIncreaseClickListener(HotelRatesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// At two the tap changes nothing; together with the decrease listener, this keeps the
		// count within 0 to 2.
		if (HotelRatesFragment.getChildren(fragment) < 2) {
			HotelRatesFragment.incrementChildren(fragment);
			// One child shows the first age row with the age string; two children show both rows
			// and switch the label to the ages string. Ages entered earlier are not reset on
			// increase.
			if (HotelRatesFragment.getChildren(fragment) == 1) {
				HotelRatesFragment.getOldersRoom1Layout(fragment).setVisibility(View.VISIBLE);
				HotelRatesFragment.getChild2Room1Layout(fragment).setVisibility(View.GONE);
				HotelRatesFragment.getEdad1Label(fragment).setText(fragment.getResources().getString(R.string.age));
			} else if (HotelRatesFragment.getChildren(fragment) == 2) {
				HotelRatesFragment.getEdad1Label(fragment).setText(fragment.getResources().getString(R.string.ages));
				HotelRatesFragment.getOldersRoom1Layout(fragment).setVisibility(View.VISIBLE);
				HotelRatesFragment.getChild2Room1Layout(fragment).setVisibility(View.VISIBLE);
			}
			HotelRatesFragment.getNumChildLabel(fragment).setText(HotelRatesFragment.getChildren(fragment) + "");
		}
	}

}
