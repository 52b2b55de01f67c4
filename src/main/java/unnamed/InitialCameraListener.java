/*
 * One-shot camera listener that runs on the first camera change. It turns on the my-location layer
 * without its button and moves the camera to fit every hotel marker plus the last known location.
 * It unregisters itself at the end, so later pans and zooms leave the camera alone.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.selberio.android.hotels.hotels.MapsFragment;

final class InitialCameraListener implements OnCameraChangeListener {

	final MapsDataLoadListener outer;
	final LatLngBounds.Builder boundsBuilder;

	InitialCameraListener(MapsDataLoadListener outer, LatLngBounds.Builder boundsBuilder) {
		this.outer = outer;
		this.boundsBuilder = boundsBuilder;
	}

	@Override
	public final void onCameraChange(CameraPosition position) {
		// this code enables the location layer and moves the camera to fit the
		// markers
		MapsFragment.getGoogleMap(outer.mapsFragment).setMyLocationEnabled(true);
		MapsFragment.getGoogleMap(outer.mapsFragment).getUiSettings().setMyLocationButtonEnabled(false);
		// Without a last location, the bounds cover only the hotels.
		if (MapsFragment.getLastLocation(outer.mapsFragment) != null) {
			boundsBuilder.include(new LatLng(MapsFragment.getLastLocation(outer.mapsFragment).getLatitude(), MapsFragment
					.getLastLocation(outer.mapsFragment).getLongitude()));
		}
		// build throws IllegalStateException if nothing was included, that is, with no hotels on
		// the map and no last location.
		LatLngBounds bounds = boundsBuilder.build();
		// The 50 is padding in pixels between the bounds and the map edges. This form needs a
		// laid-out map, which a camera-change callback has.
		CameraUpdate points = CameraUpdateFactory.newLatLngBounds(bounds, 50);
		MapsFragment.getGoogleMap(outer.mapsFragment).moveCamera(points);
		MapsFragment.getGoogleMap(outer.mapsFragment).setOnCameraChangeListener(null);
	}

}
