/*
 * Builds the hotel list once the corporate request returns. It ignores errors, sets a corporate id
 * for two specific package names, and parses the JSON into the fragment's container and property
 * list. It then either removes one hotel and applies the Sevilla ordering, or sorts the hotels by
 * reference point. Finally it installs a new adapter over fragment.properties and a click listener
 * that indexes that same list.
 */
package unnamed;

import android.widget.ListView;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.HotelCorporate.HotelCorporateContainer;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.HotelListFragment;
import com.selberio.android.hotels.hotels.util.Global;
import com.selberio.android.hotels.hotels.util.HotelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class HotelListResponseListener implements HotelRequest.OnRequestCompleteListener {
    final HotelListFragment fragment;

    public HotelListResponseListener(HotelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestComplete(boolean error, Object result) {
        // On error nothing is touched: no adapter or click listener is installed by this call.
        if (error) {
            return;
        }
        ListView listView = (ListView)HotelListFragment.getLayoutView(fragment).findViewById(R.id.hotelListView);
        // Only the first two entries of withoutListPackages are checked; any other package name
        // leaves the corporate id as it was.
        if (Global.PACKAGE_NAME.equals(Global.withoutListPackages[0])) {
            HotelListFragment.setCorporateId(fragment, 2135);
        } else if (Global.PACKAGE_NAME.equals(Global.withoutListPackages[1])) {
            HotelListFragment.setCorporateId(fragment, 6185);
        }
        // Any exception while parsing or walking the container, including a null result, falls
        // back to an empty list, so the adapter below is still installed.
        try {
            HotelListFragment.setCorporateContainer(fragment, HotelListFragment.getGson(fragment).fromJson((String) result, HotelCorporateContainer.class));
            fragment.properties = HotelListFragment.getCorporateContainer(fragment).getHotelCorporate().getProperties();
        } catch (Exception exception) {
            fragment.properties = new ArrayList<Property>();
        }
        if (Global.IsSevillaGrup()) {
            // Removal goes through the iterator itself, so the hotel with code 4867 is dropped
            // without a ConcurrentModificationException.
            Iterator<Property> iterator = fragment.properties.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Property property = iterator.next();
                if (property.getCode().equals("4867")) {
                    iterator.remove();
                }
            } while (true);
            // The list returned by getOrderSevilla replaces fragment.properties, so the adapter
            // and the click listener both see that order.
            fragment.properties = Global.getOrderSevilla(Global.getHotelName(), fragment.properties);
        } else {
            // Outside the Sevilla case, properties are sorted in place by ascending refPoint.
            Collections.sort(fragment.properties, new PropertyRefPointOrderComparator(this));
        }
        HotelListFragment.setHotelAdapter(fragment, new HotelAdapter(fragment.getSherlockActivity(), R.layout.hotels_listview, fragment.properties));
        listView.setAdapter(HotelListFragment.getHotelAdapter(fragment));
        listView.setOnItemClickListener(new HotelListItemOpenListener(this));
    }
}
