// Stand-in for Google Play services Maps (not served): a plain map surface for the app's code; no tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers are small views on a light surface, placed by getProjection(). A tap on a marker shows
 * its info window above it; a tap on that window is reported to the OnInfoWindowClickListener.
 * Camera changes are reported after the current message, as the real map does.
 */
public final class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Degrees per pixel at zoom 0, where the world is 256 pixels wide. */
    private static final double WORLD = 360.0 / 256;
    private static final int MAX_ZOOM = 21;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** The map's view; SupportMapFragment shows it. */
    final Surface surface;
    private final FrameLayout infoFrame;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private boolean myLocationEnabled;
    /** The view of the marker whose info window is shown, or null. */
    private View shown;
    /** The camera: a centre and zoom, or bounds fitted to the surface whenever they are used. */
    private LatLng target;
    private float zoom;
    private LatLngBounds bounds;
    private int padding;

    GoogleMap(Context context) {
        surface = new Surface(context);
        surface.setBackgroundColor(0xFFE8E6E1);
        infoFrame = new FrameLayout(context);
        infoFrame.setVisibility(View.GONE);
        infoFrame.setOnClickListener(surface);
        surface.addView(infoFrame, new FrameLayout.LayoutParams(WRAP, WRAP));
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Draws the marker as a small view (its icon, or a solid square) below any info window. */
    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(surface.getContext());
        int size = WRAP;
        if (options.getIcon() != null) {
            view.setImageResource(options.getIcon().resourceId);
        } else {
            view.setBackgroundColor(0xFFD0312D);
            size = (int) (16 * surface.getResources().getDisplayMetrics().density + 0.5f);
        }
        Marker marker = new Marker("m" + markers.size(), options, view);
        markers.add(marker);
        view.setTag(marker);
        view.setOnClickListener(surface);
        surface.addView(view, surface.getChildCount() - 1, new FrameLayout.LayoutParams(size, size));
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            bounds = update.bounds;
            padding = update.padding;
        } else if (update.target != null) {
            target = update.target;
            zoom = update.zoom;
            bounds = null;
        } else {
            CameraPosition now = getCameraPosition();
            target = now.target;
            zoom = now.zoom + update.zoom;
            bounds = null;
        }
        surface.requestLayout();
        cameraChanged();
    }

    /** Centred on the camera; with no camera set yet, fitted to the markers, else at 0,0. */
    public Projection getProjection() {
        LatLngBounds fit = bounds;
        int pad = padding;
        if (fit == null && target == null && !markers.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }
            fit = builder.build();
            pad = 0;
        }
        if (fit == null) {
            return new Projection(target != null ? target : new LatLng(0, 0), WORLD / Math.pow(2, zoom),
                    surface.getWidth(), surface.getHeight());
        }
        double width = Math.max(surface.getWidth() - 2 * pad, 1);
        double height = Math.max(surface.getHeight() - 2 * pad, 1);
        double degreesPerPixel = Math.max((fit.northeast.longitude - fit.southwest.longitude) / width,
                (fit.northeast.latitude - fit.southwest.latitude) / height);
        return new Projection(fit.getCenter(), Math.max(degreesPerPixel, WORLD / Math.pow(2, MAX_ZOOM)),
                surface.getWidth(), surface.getHeight());
    }

    private CameraPosition getCameraPosition() {
        Projection projection = getProjection();
        return new CameraPosition(projection.center,
                (float) (Math.log(WORLD / projection.degreesPerPixel) / Math.log(2)));
    }

    private void cameraChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(getCameraPosition());
                }
            }
        });
    }

    /** Asks the adapter for the window (else its contents in a white frame, else title and snippet). */
    private void showInfoWindow(View markerView) {
        Marker marker = (Marker) markerView.getTag();
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        View view = window;
        if (view == null && infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) {
            TextView text = new TextView(surface.getContext());
            text.setText(marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
            view = text;
        }
        infoFrame.setBackgroundColor(window != null ? Color.TRANSPARENT : Color.WHITE);
        // The app hands back one shared view; it stays in place while it is shown, as a redraw.
        if (view.getParent() != infoFrame) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            infoFrame.removeAllViews();
            infoFrame.addView(view, new FrameLayout.LayoutParams(WRAP, WRAP));
        }
        if (shown != null) {
            shown.setSelected(false);
        }
        shown = markerView;
        shown.setSelected(true);
        infoFrame.setVisibility(View.VISIBLE);
        surface.requestLayout();
    }

    final class Surface extends FrameLayout implements View.OnClickListener {

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The real map reports its first camera once it has been laid out.
            if (oldw == 0 && oldh == 0) {
                cameraChanged();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            Projection projection = getProjection();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getTag() instanceof Marker) {
                    place(child, projection.toScreenLocation(((Marker) child.getTag()).getPosition()), 0);
                }
            }
            if (shown != null) {
                place(infoFrame, projection.toScreenLocation(((Marker) shown.getTag()).getPosition()),
                        shown.getMeasuredHeight());
            }
        }

        /** Centres the view horizontally on the point, with its bottom the given pixels above it. */
        private void place(View view, Point point, int above) {
            int left = point.x - view.getMeasuredWidth() / 2;
            int bottom = point.y - above;
            view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(), bottom);
        }

        @Override
        public void onClick(View v) {
            if (v != infoFrame) {
                showInfoWindow(v);
                return;
            }
            final Marker marker = (Marker) shown.getTag();
            // Reported like the real map's single tap: once no second tap of a double tap can follow.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (infoWindowClickListener != null) {
                        infoWindowClickListener.onInfoWindowClick(marker);
                    }
                }
            }, ViewConfiguration.getDoubleTapTimeout());
        }
    }
}
