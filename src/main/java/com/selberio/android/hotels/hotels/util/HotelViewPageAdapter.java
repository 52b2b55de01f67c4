/*
 * Maps the three tab positions of the main pager to new map, hotel list and reservations fragments
 * for the FragmentPagerAdapter base.
 */
package com.selberio.android.hotels.hotels.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selberio.android.hotels.hotels.HotelListFragment;
import com.selberio.android.hotels.hotels.MapsFragment;
import com.selberio.android.hotels.reservations.ReservationsFragment;

/**
 * The pages of the main screen, in the order of its tabs: map, hotel list, my reservations.
 */
public class HotelViewPageAdapter extends FragmentPagerAdapter {
    public HotelViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 2 and anything past it reach the reservations page through the default branch.
        switch (position) {
            case 0:
                return new MapsFragment();
            case 1:
                return new HotelListFragment();
            default:
                return new ReservationsFragment();
        }
    }

    @Override
    public int getCount() {
        // Three covers positions 0 to 2, the only ones the switch tells apart.
        return 3;
    }
}
