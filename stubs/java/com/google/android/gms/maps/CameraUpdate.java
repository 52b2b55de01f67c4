// Stand-in for Google Play services Maps (not served): a camera move for GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    /** New centre and zoom; with no centre and no bounds, zoom is a step added to the current zoom. */
    final LatLng target;
    final float zoom;
    /** Bounds to fit inside the map with padding pixels on each side. */
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
