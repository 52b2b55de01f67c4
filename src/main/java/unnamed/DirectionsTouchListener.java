/*
 * Handles a confirmed tap on the directions button inside a map info window by sending a view
 * intent with a directions URL. The URL runs from the last known location to that marker's
 * position. Before launching, it raises the fragment's info-button flag, which
 * InfoWindowClickListener checks so the same tap doesn't also open the hotel detail screen.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.selberio.android.hotels.hotels.MapsFragment;
import com.selberio.android.hotels.hotels.util.OnInfoWindowElemTouchListener;

final class DirectionsTouchListener extends OnInfoWindowElemTouchListener {
	final MapsDataLoadListener outer;

	DirectionsTouchListener(MapsDataLoadListener outer, View view, Drawable bgDrawableNormal, Drawable bgDrawablePressed) {
		super(view, bgDrawableNormal, bgDrawablePressed);
		this.outer = outer;
	}

	@Override
	public final void onClickConfirmed(View v, Marker marker) {
		// Opens directions from the last known location to the marker
		String uri = "http://maps.google.com/maps?saddr="+MapsFragment.getLastLocation(outer.mapsFragment).getLatitude()+","+MapsFragment.getLastLocation(outer.mapsFragment).getLongitude()+"&daddr="+marker.getPosition().latitude+","+marker.getPosition().longitude;  
		// The URL carries both points as latitude,longitude pairs: saddr is the origin and daddr
		// the destination.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// The flag is raised before startActivity so that InfoWindowClickListener sees it for this
		// tap.
		MapsFragment.markInfoButtonClicked(outer.mapsFragment);
		outer.mapsFragment.startActivity(intent);			
	}
}
