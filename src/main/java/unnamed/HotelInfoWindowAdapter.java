/*
 * Supplies the contents of map info windows by refilling one shared view held by MapsFragment,
 * never inflating a new one per marker. Each call writes the marker's title and snippet and
 * retargets the directions touch listener to that marker. It then registers the marker and view
 * with MapWrapperLayout.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selberio.android.hotels.hotels.MapsFragment;
import com.selberio.android.hotels.hotels.util.MapWrapperLayout;

final class HotelInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	final MapsDataLoadListener outer;
	final MapWrapperLayout wrapperLayout;

	HotelInfoWindowAdapter(MapsDataLoadListener outer, MapWrapperLayout wrapperLayout) {
		this.outer = outer;
		this.wrapperLayout = wrapperLayout;
	}

	@Override
	public final View getInfoWindow(Marker marker) {
		return null; // Use default InfoWindow frame
	}

	@Override
	public final View getInfoContents(Marker marker) {
		// Because the views are shared, the marker opened last owns their text and the listener's
		// target.
		MapsFragment.getTitleView(outer.mapsFragment).setText(marker.getTitle());
		MapsFragment.getSubtitleView(outer.mapsFragment).setText(marker.getSnippet());

		MapsFragment.getInfoWindowTouchListener(outer.mapsFragment).setMarker(marker);

		// We must call this to set the current marker and infoWindow references
		// to the MapWrapperLayout
		wrapperLayout.setMarkerWithInfoWindow(marker, MapsFragment.getInfoWindowView(outer.mapsFragment));
		return MapsFragment.getInfoWindowView(outer.mapsFragment);
	}
}
