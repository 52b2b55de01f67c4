/*
 * Action bar tab handler for the main hotel screen that moves the pager to the page at the
 * selected tab's position; reselecting and unselecting do nothing. With the page change listener
 * it keeps tabs and pages in step both ways.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.selberio.android.hotels.hotels.HotelActivity;

public final class HotelTabListener implements ActionBar.TabListener {
    final HotelActivity activity;

    public HotelTabListener(HotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
        activity.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }
}
