/*
 * One-shot camera listener for the hotel map. On the first camera change it adds the user's
 * location to the prebuilt bounds when that location is known, moves the camera to fit the bounds
 * with 50 pixels of padding, then unregisters itself.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.selberio.android.hotels.hotels.HotelMapActivity;

public final class HotelMapBoundsCameraListener implements GoogleMap.OnCameraChangeListener {
    final HotelMapActivity activity;
    final Location location;
    final LatLngBounds.Builder builder;

    public HotelMapBoundsCameraListener(HotelMapActivity activity, Location location, LatLngBounds.Builder builder) {
        this.activity = activity;
        this.location = location;
        this.builder = builder;
    }

    @Override
    public final void onCameraChange(CameraPosition position) {
        if (location != null) {
            builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // build throws IllegalStateException if no point was ever included, for example with no
        // hotels added and a null location.
        LatLngBounds bounds = builder.build();
        // newLatLngBounds with padding requires the map to have been laid out, which is the case
        // once a camera change has fired.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 50);
        activity.map.moveCamera(update);
        // Clearing the listener stops later pans and zooms from snapping back to the bounds.
        activity.map.setOnCameraChangeListener(null);
    }
}
