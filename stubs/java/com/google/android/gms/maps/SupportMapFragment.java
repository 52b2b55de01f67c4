// Stand-in for Google Play services Maps (not served): a fragment whose view is a plain map surface; no tiles.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One map for the fragment's life; a new view takes over its surface.
        if (map == null) {
            map = new GoogleMap(inflater.getContext());
        }
        if (map.surface.getParent() != null) {
            ((ViewGroup) map.surface.getParent()).removeView(map.surface);
        }
        return map.surface;
    }

    /** The map, once the fragment's view has been created; null before. */
    public final GoogleMap getMap() {
        return map;
    }
}
