// Stand-in for Google Play services Maps (not served): maps LatLng to map-surface pixels (equirectangular, no tiles).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    /** The camera centre, drawn at the middle of the surface. */
    final LatLng center;
    /** Degrees of latitude or longitude per pixel. */
    final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(LatLng center, double degreesPerPixel, int width, int height) {
        this.center = center;
        this.degreesPerPixel = degreesPerPixel;
        this.width = width;
        this.height = height;
    }

    /** Pixels from the surface's top-left corner; north is up. */
    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(width / 2.0 + (location.longitude - center.longitude) / degreesPerPixel),
                (int) Math.round(height / 2.0 - (location.latitude - center.latitude) / degreesPerPixel));
    }
}
