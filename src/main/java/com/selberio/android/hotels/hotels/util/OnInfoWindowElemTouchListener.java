/*
 * Gives a view inside a map marker's info window press feedback driven by raw touch events. A
 * touch inside the view's bounds swaps in the pressed background once per press and posts
 * resetRunnable on a single Handler 150 ms later; a touch outside restores the normal background
 * through unhighlight. Both swaps call showInfoWindow again, because the map draws the info window
 * as a static image and a change only appears once it is re-shown. The static accessors let other
 * code read the view and marker and clear the pressed state, and subclasses supply
 * onClickConfirmed.
 */
package com.selberio.android.hotels.hotels.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

import unnamed.ConfirmClickRunnable;

public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
    private final View view;
    private Marker marker;
    private final Drawable bgDrawableNormal;
    private final Drawable bgDrawablePressed;
    /**
     * Handler() binds to the Looper of the thread that constructs the listener, so resetRunnable
     * runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Makes the background swap happen once per press, and tells unhighlight whether there is
     * anything to undo.
     */
    private boolean pressed = false;

    /**
     * @param view                The view in the InfoWindow that provided by
     *                            GoogleMap.InfoWindowAdapter#getInfoContents(Marker) or
     *                            GoogleMap.InfoWindowAdapter#getInfoWindow(Marker)
     * @param bgDrawableNormal    The original background drawable of the given
     *                            view.
     * @param bgDrawablePressed   The drawable when the view being pressed.
     */
    public OnInfoWindowElemTouchListener(View view,
                                         Drawable bgDrawableNormal, Drawable bgDrawablePressed) {
        this.view = view;
        this.bgDrawableNormal = bgDrawableNormal;
        this.bgDrawablePressed = bgDrawablePressed;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    /**
     * Returns true only when the view was pressed and has now been reset to its normal background.
     */
    public static boolean resetState(OnInfoWindowElemTouchListener instance){
        return instance.unhighlight();
    }

    public static View getView(OnInfoWindowElemTouchListener instance){
        return instance.view;
    }

    public static Marker getMarker(OnInfoWindowElemTouchListener instance){
        return instance.marker;
    }

    @Override
    public boolean onTouch(View vv, MotionEvent event) {
        // Compares the event position with the size of view, with both edges counting as inside.
        if (0 <= event.getX() && event.getX() <= view.getWidth()
                && 0 <= event.getY() && event.getY() <= view.getHeight()) {

            if (!pressed) {
                pressed = true;
                handler.removeCallbacks(resetRunnable);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackgroundDrawable(bgDrawablePressed);
                } else {
                    view.setBackground(bgDrawablePressed);
                }
                if (marker != null)
                    marker.showInfoWindow();

            }
            handler.postDelayed(resetRunnable, 150);

        } else {
            unhighlight();
        }
        // Returning false leaves the event unconsumed.
        return false;
    }

    /**
     * Override this function with what you want to do after a click
     *
     * @param v      The view that was clicked
     * @param marker Marker of InfoWindow you clicked
     */
    public abstract void onClickConfirmed(View v, Marker marker);

    private boolean unhighlight() {
        boolean ret = false;
        if (pressed) {
            pressed = false;
            handler.removeCallbacks(resetRunnable);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(bgDrawableNormal);
            } else {
                view.setBackground(bgDrawableNormal);
            }
            if (marker != null)
                marker.showInfoWindow();
            ret = true;
        }
        return ret;
    }

    private final Runnable resetRunnable = new ConfirmClickRunnable(this);

}
