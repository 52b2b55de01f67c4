/*
 * Feeds a fragment pager one HotelGallerySlideFragment per image map, so the page count always
 * equals the size of the supplied list.
 */
package com.selberio.android.hotels.hotels.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selberio.android.hotels.hotels.HotelGallerySlideFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSlideFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<HashMap<String, String>> images = new ArrayList<>();
    public ImageSlideFragmentAdapter(FragmentManager fm, ArrayList<HashMap<String, String>> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is built from its map's "VALUE" entry; a map lacking that key hands null to
        // the fragment.
        return new HotelGallerySlideFragment(images.get(position).get("VALUE"));
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
