/*
 * Touch handler for the directions button inside a hotel marker's info window. On a confirmed
 * click it builds a maps URL from the user's location to the marker's position. It then sets the
 * activity's info-button flag and opens the URL with a view intent.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.selberio.android.hotels.hotels.HotelMapActivity;
import com.selberio.android.hotels.hotels.util.OnInfoWindowElemTouchListener;

public final class MapInfoWindowDirectionsListener extends OnInfoWindowElemTouchListener {
    final HotelMapActivity activity;
    final Location location;

    public MapInfoWindowDirectionsListener(HotelMapActivity activity, View view, Drawable firstDrawable, Drawable secondDrawable, Location location) {
        super(view, firstDrawable, secondDrawable);
        this.activity = activity;
        this.location = location;
    }

    @Override
    public final void onClickConfirmed(View view, Marker marker) {
        // saddr is the start and daddr the destination; a user at 37.38,-5.98 and a marker at
        // 37.39,-5.99 give saddr=37.38,-5.98&daddr=37.39,-5.99. The location must be non-null, as
        // it is read without a check.
        StringBuilder builder = new StringBuilder("http://maps.google.com/maps?saddr=").append(location.getLatitude()).append(",").append(location.getLongitude());
        String url = builder.append("&daddr=").append(marker.getPosition().latitude).append(",").append(marker.getPosition().longitude).toString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The flag is set before the new activity starts, while the info window tap is still being
        // handled.
        HotelMapActivity.markInfoButtonClicked(activity);
        activity.startActivity(intent);
    }
}
