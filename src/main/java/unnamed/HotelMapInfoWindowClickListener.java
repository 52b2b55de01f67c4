package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selberio.android.hotels.hotels.HotelDetailActivity;
import com.selberio.android.hotels.hotels.HotelMapActivity;

import java.util.HashMap;

public final class HotelMapInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    final HotelMapActivity activity;
    final HashMap propertyIds;

    public HotelMapInfoWindowClickListener(HotelMapActivity activity, HashMap propertyIds) {
        this.activity = activity;
        this.propertyIds = propertyIds;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        // A tap already handled by the directions button must not also open details.
        boolean flag = HotelMapActivity.wasInfoButtonClicked(activity);
        if (flag) {
            return;
        }
        // Opens the detail screen for the tapped marker's property.
        Intent intent = new Intent();
        HotelMapActivity source = activity;
        Class detailClass = HotelDetailActivity.class;
        Intent detailIntent = intent.setClass(source, detailClass);
        Bundle bundle = new Bundle();
        HashMap ids = propertyIds;
        String s = marker.getId();
        // propertyIds maps marker ids to property codes; a missing or non-numeric entry makes
        // parseInt throw.
        Object obj = ids.get(s);
        int i = Integer.parseInt((String)obj);
        bundle.putInt("propertyId", i);
        detailIntent.putExtras(bundle);
        int requestCode = 0;
        activity.startActivityForResult(detailIntent, requestCode);
    }
}
