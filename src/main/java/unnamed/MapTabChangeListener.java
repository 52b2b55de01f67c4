/*
 * Routes tab switches on the maps screen. The closest tab reloads hotels, the cities and themes
 * tabs build their lists, and any other tab id does nothing.
 */
package unnamed;

import android.widget.TabHost;

import com.selberio.android.hotels.hotels.MapsFragment;

public final class MapTabChangeListener implements TabHost.OnTabChangeListener {
	
	final MapsFragment fragment;

	public MapTabChangeListener(MapsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onTabChanged(String tabId) {
	    if (tabId == "tabClosest") {
	    	MapsFragment.reloadHotels(fragment);
	    } else if (tabId == "tabCities") {
	    	MapsFragment.setupCitiesTab(fragment);
	    } else if (tabId == "tabThemes") {
	    	MapsFragment.setupThemesTab(fragment);
	    }
	}

}
