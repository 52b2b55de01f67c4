package com.selberio.android.hotels.hotels.util;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * A layout wrapping a map that forwards touch events to the info window
 * of the currently selected marker.
 */
public class MapWrapperLayout extends RelativeLayout {

    private GoogleMap map;
    private View infoWindow;
    private Marker marker;
    private int yOffset;

    /**
     * Until this is called, map is null and every touch goes only to the map.
     */
    public void init(GoogleMap map, int yOffset) {
        this.map = map;
        this.yOffset = yOffset;
    }

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Make sure that the infoWindow is shown and we have all the needed references
        if (marker != null && marker.isInfoWindowShown() && map != null && infoWindow != null) {
            // Get the marker position on the screen
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            // Make a copy of the MotionEvent and adjust it's location
            // so it is relative to the infoWindow left top corner
            MotionEvent copyEv = MotionEvent.obtain(ev);
            // Shifts the touch into info window coordinates. The window is centred over the
            // marker, with its bottom yOffset pixels above it. Example: marker at (300, 500), a
            // 200x100 window and yOffset 20 turn a touch at (300, 420) into (100, 40).
            copyEv.offsetLocation(-point.x + infoWindow.getWidth() / 2,
                    -point.y + infoWindow.getHeight() + yOffset);
            // The copy leaves the original event's coordinates unchanged for
            // super.dispatchTouchEvent.
            ret = infoWindow.dispatchTouchEvent(copyEv);
        }
        // If the infoWindow consumed the touch event, then just return true.
        // Otherwise pass this event to the super class and return it's result
        return ret || super.dispatchTouchEvent(ev);
    }

}
