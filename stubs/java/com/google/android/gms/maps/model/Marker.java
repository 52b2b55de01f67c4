// Stand-in for Google Play services Maps (not served): a marker on the map, drawn by its map as a small view.
package com.google.android.gms.maps.model;

import android.view.View;

public final class Marker {

    private final String id;
    private final MarkerOptions options;
    private final View view;

    /**
     * Made by GoogleMap.addMarker. A click on the view shows the marker's info window; the map
     * keeps the view selected while that window is shown.
     */
    public Marker(String id, MarkerOptions options, View view) {
        this.id = id;
        this.options = options;
        this.view = view;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public boolean isInfoWindowShown() {
        return view.isSelected();
    }

    /** Shows (or redraws) this marker's info window, as a tap on the marker does. */
    public void showInfoWindow() {
        view.performClick();
    }
}
