/*
 * Opens the description of the tapped room by replacing the container view with a
 * HotelRoomDescriptionFragment built from the row position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.hotels.HotelRoomDescriptionFragment;
import com.selberio.android.hotels.hotels.HotelRoomsFragment;

public final class RoomItemClickListener implements AdapterView.OnItemClickListener {

	final HotelRoomsFragment fragment;

	public RoomItemClickListener(HotelRoomsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	HotelRoomDescriptionFragment newFragment = new HotelRoomDescriptionFragment(position);
    	// addToBackStack lets the back button return to the previous fragment instead of leaving
    	// the activity.
    	fragment.getFragmentManager().beginTransaction().replace(R.id.container, newFragment).addToBackStack(null).commit();
	}

}
