package unnamed;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selberio.android.hotels.hotels.HotelMapActivity;
import com.selberio.android.hotels.hotels.util.MapWrapperLayout;

public final class MapMarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
    final HotelMapActivity activity;
    final MapWrapperLayout layout;

    public MapMarkerInfoAdapter(HotelMapActivity activity, MapWrapperLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Reuses one shared info view: sets title and snippet, then binds the button listener and
     * wrapper layout to this marker.
     */
    @Override
    public final View getInfoContents(Marker marker) {
        HotelMapActivity.getTitleView(activity).setText(marker.getTitle());
        HotelMapActivity.getSnippetView(activity).setText(marker.getSnippet());
        HotelMapActivity.getInfoButtonListener(activity).setMarker(marker);
        layout.setMarkerWithInfoWindow(marker, HotelMapActivity.getInfoWindowView(activity));
        return HotelMapActivity.getInfoWindowView(activity);
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        // Null keeps the default window frame around getInfoContents.
        return null;
    }
}
