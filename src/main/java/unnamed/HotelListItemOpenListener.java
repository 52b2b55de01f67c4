package unnamed;

import android.content.Context;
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
     * Opens details for the tapped hotel; position i must index fragment.properties, which is the
     * list given to the adapter.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d("GET_CODE", owner.fragment.properties.get(i).getCode());
        Intent intent = new Intent();
        Context context = owner.fragment.getSherlockActivity();
        Class detailClass = HotelDetailActivity.class;
        Intent detailIntent = intent.setClass(context, detailClass);
        Bundle bundle = new Bundle();
        // The code must be an integer string or parseInt throws.
        bundle.putInt("propertyId", Integer.parseInt(owner.fragment.properties.get(i).getCode()));
        detailIntent.putExtras(bundle);
        owner.fragment.startActivity(detailIntent);
    }
}
