/*
 * Row click handler installed by the hotel list response listener; it logs the tapped hotel's code
 * and opens the detail activity with that code as the propertyId extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selberio.android.hotels.hotels.HotelDetailActivity;

final class HotelListItemOpenListener implements AdapterView.OnItemClickListener {
    final HotelListResponseListener owner;

    HotelListItemOpenListener(HotelListResponseListener owner) {
        this.owner = owner;
    }

    /**
     * Opens details for the tapped hotel; position must index fragment.properties, which is the
     * list given to the adapter.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("GET_CODE", owner.fragment.properties.get(position).getCode());
        // The intent's context is the fragment's hosting activity, while startActivity is called
        // on the fragment itself.
        Intent intent = new Intent().setClass(owner.fragment.getSherlockActivity(), HotelDetailActivity.class);
        Bundle bundle = new Bundle();
        // Parses the same code that was logged; a non-numeric code throws NumberFormatException
        // here and no activity starts.
        bundle.putInt("propertyId", Integer.parseInt(owner.fragment.properties.get(position).getCode()));
        intent.putExtras(bundle);
        owner.fragment.startActivity(intent);
    }
}
