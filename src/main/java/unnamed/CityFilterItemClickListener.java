/*
 * Opens the hotel list filtered by city when a city row is tapped. The tapped row's text becomes
 * the filter value, and the fragment's whole hotel container travels with it as JSON.
 * ThemeFilterItemClickListener builds the same extras, with only the filterBy value differing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selberio.android.hotels.hotels.HotelListActivity;
import com.selberio.android.hotels.hotels.MapsFragment;

public final class CityFilterItemClickListener implements AdapterView.OnItemClickListener {

	final MapsFragment fragment;

	public CityFilterItemClickListener(MapsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter behind this list must hold Strings, or this cast throws ClassCastException.
        String elem = (String) parent.getItemAtPosition(position);
        Log.d("MapFragment", elem);
        Intent intent = new Intent().setClass(fragment.getSherlockActivity(), HotelListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filterBy", "city");
        bundle.putString("filterValue", elem);
        // The container is serialized with the fragment's shared Gson, so HotelListActivity
        // receives the complete data set along with the filter.
        bundle.putString("HotelCorporateContainer",
                MapsFragment.getGson().toJson(MapsFragment.getCorporateContainer(fragment)));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

}
