/*
 * Shows the hotel's long description. The hosting activity's intent carries the hotel as JSON in
 * the "HotelHODRSContainer" extra. That JSON is parsed with Gson and ArrayAdapterFactory, and the
 * "VALUE" of the "DESC" description is rendered as HTML. If the extra is missing or that
 * description is empty, the text view keeps its layout text.
 */
package com.selberio.android.hotels.hotels;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.HotelHODRSContainer;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;

public class HotelDescriptionFragment extends SherlockFragment {
    private View rootView;
    private Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LanguageHelper.SetLanguage(getSherlockActivity());
        rootView = inflater.inflate(R.layout.hotel_description_fragment,
                container, false);
        resources = getResources();

        TextView txtHotelDescription = (TextView) rootView
                .findViewById(R.id.txtHotelDescription);

        // Same Gson setup as HotelDetailActivity and HotelGalleryFragment, so the extra is parsed
        // the same way in each.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory())
                .create();

        if (getActivity().getIntent().getExtras() != null
                && getActivity().getIntent().getExtras().getString(
                "HotelHODRSContainer") != null) {
            HotelHODRSContainer hotelContainer = gson.fromJson(
                    getActivity().getIntent().getExtras()
                            .getString("HotelHODRSContainer"),
                    HotelHODRSContainer.class);
            // getDescription returns a map, and an empty map means there is no "DESC" entry.
            // Html.fromHtml turns the markup in "VALUE" into styled text.
            if (!hotelContainer.getDescription("DESC").isEmpty()) {
                txtHotelDescription.setText(Html.fromHtml(hotelContainer
                        .getDescription("DESC").get("VALUE")));
            }
        }
        return rootView;
    }
}
