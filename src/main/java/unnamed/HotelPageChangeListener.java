/*
 * Keeps the action bar navigation in step with the main hotel pager: when a page is selected, the
 * navigation item at the same index is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.selberio.android.hotels.hotels.HotelActivity;

public final class HotelPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HotelActivity activity;

    public HotelPageChangeListener(HotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.actionBar.setSelectedNavigationItem(position);
    }
}
