/*
 * Opens the detail screen for the hotel behind a tapped marker info window. It looks up the hotel
 * code by marker id and sends it as the integer propertyId extra with request code 0.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selberio.android.hotels.hotels.HotelDetailActivity;
import com.selberio.android.hotels.hotels.HotelMapActivity;

import java.util.HashMap;

public final class HotelMapInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    final HotelMapActivity activity;
    final HashMap propertyIds;

    public HotelMapInfoWindowClickListener(HotelMapActivity activity, HashMap propertyIds) {
        this.activity = activity;
        this.propertyIds = propertyIds;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        // When the activity reports that its info button was clicked, the tap opens nothing here.
        if (HotelMapActivity.wasInfoButtonClicked(activity)) {
            return;
        }
        Intent intent = new Intent().setClass(activity, HotelDetailActivity.class);
        Bundle bundle = new Bundle();
        // A marker id missing from the map yields null, and parseInt(null) throws
        // NumberFormatException.
        bundle.putInt("propertyId", Integer.parseInt((String) propertyIds.get(marker.getId())));
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }
}
