// Stand-in for Google Play services Maps (not served): a marker icon, kept as a drawable resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    /** The drawable resource the marker view shows. */
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
