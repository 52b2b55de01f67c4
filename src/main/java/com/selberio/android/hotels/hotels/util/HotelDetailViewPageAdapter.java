/*
 * Maps each of the five tab positions of the hotel detail pager to a newly created fragment, for
 * the FragmentPagerAdapter base built on the given FragmentManager.
 */
package com.selberio.android.hotels.hotels.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selberio.android.hotels.hotels.HotelDescriptionFragment;
import com.selberio.android.hotels.hotels.HotelGalleryFragment;
import com.selberio.android.hotels.hotels.HotelPoliciesFragment;
import com.selberio.android.hotels.hotels.HotelRatesFragment;
import com.selberio.android.hotels.hotels.HotelRoomsFragment;

/**
 * The pages of the hotel detail, in the order of its tabs: rates, rooms, description, policies,
 * gallery.
 */
public class HotelDetailViewPageAdapter extends FragmentPagerAdapter {
    public HotelDetailViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position not matched, including 4 and any out-of-range value, falls to the default
        // branch and gets the gallery page.
        switch (position) {
            case 0:
                return new HotelRatesFragment();
            case 1:
                return new HotelRoomsFragment();
            case 2:
                return new HotelDescriptionFragment();
            case 3:
                return new HotelPoliciesFragment();
            default:
                return new HotelGalleryFragment();
        }
    }

    @Override
    public int getCount() {
        // Five matches the pages getItem can tell apart; a larger count would only add more
        // gallery pages.
        return 5;
    }
}
