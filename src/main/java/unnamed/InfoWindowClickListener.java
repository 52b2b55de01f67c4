/*
 * Opens HotelDetailActivity for the hotel behind a tapped info window. The marker id is looked up
 * in the marker-id-to-property-code map that MapsDataLoadListener fills. Taps that came from the
 * directions button are skipped through the fragment's info-button flag.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;
import com.selberio.android.hotels.hotels.HotelDetailActivity;
import com.selberio.android.hotels.hotels.MapsFragment;

import java.util.HashMap;

final class InfoWindowClickListener implements OnInfoWindowClickListener {
	final MapsDataLoadListener outer;
	final HashMap ids;

	InfoWindowClickListener(MapsDataLoadListener outer, HashMap ids) {
		this.outer = outer;
		this.ids = ids;
	}

	@Override
	public final void onInfoWindowClick(Marker marker) {
		if (!MapsFragment.wasInfoButtonClicked(outer.mapsFragment)) {
			Intent intent = new Intent().setClass(outer.mapsFragment.getSherlockActivity(), HotelDetailActivity.class);
			Bundle bundle = new Bundle();
			// The stored code must be a numeric string; parseInt turns it into the propertyId
			// extra.
			bundle.putInt("propertyId", Integer.parseInt((String) ids.get(marker.getId())));
			intent.putExtras(bundle);
			outer.mapsFragment.startActivityForResult(intent, 0);
		}
	}
}
