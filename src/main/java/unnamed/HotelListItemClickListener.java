/*
 * Row click handler for the hotel list activity that starts the detail activity, passing the
 * tapped hotel's code as the integer propertyId extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selberio.android.hotels.hotels.HotelDetailActivity;
import com.selberio.android.hotels.hotels.HotelListActivity;

public final class HotelListItemClickListener implements AdapterView.OnItemClickListener {
    final HotelListActivity activity;

    public HotelListItemClickListener(HotelListActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens details for the tapped row; position indexes activity.properties, so the list must
     * show it in that order.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent().setClass(activity.getApplicationContext(), HotelDetailActivity.class);
        Bundle bundle = new Bundle();
        // The code is parsed as a decimal int; a non-numeric code makes parseInt throw
        // NumberFormatException before the detail activity starts.
        bundle.putInt("propertyId", Integer.parseInt(activity.properties.get(position).getCode()));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
