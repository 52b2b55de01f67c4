/*
 * Image gallery page of the hotel detail screen. It parses the "HotelHODRSContainer" JSON extra
 * from the activity's intent and takes the "HIMG" image list, a list of maps. That list feeds an
 * ImageSlideFragmentAdapter shown in a ViewPager, with a CirclePageIndicator that marks the
 * current slide. If the extra is missing, the pager gets no adapter and the indicator is not
 * bound.
 */
package com.selberio.android.hotels.hotels;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.HotelHODRSContainer;
import com.selberio.android.hotels.hotels.util.ImageSlideFragmentAdapter;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelGalleryFragment extends SherlockFragment {
    private ImageSlideFragmentAdapter slideAdapter;
    private ViewPager pager;
    private View rootView;
    private ArrayList<HashMap<String, String>> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LanguageHelper.SetLanguage(getSherlockActivity());
        rootView = inflater.inflate(R.layout.hotel_gallery_fragment, container,
                false);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();

        HotelHODRSContainer hotelContainer;

        if (getActivity().getIntent().getExtras() != null
                && getActivity().getIntent().getExtras().getString(
                "HotelHODRSContainer") != null) {
            hotelContainer = gson
                    .fromJson(
                            getActivity().getIntent().getExtras()
                                    .getString("HotelHODRSContainer"),
                            HotelHODRSContainer.class);
            // Each map in the list describes one image; ImageSlideFragmentAdapter turns each entry
            // into a slide.
            images = hotelContainer.getImages("HIMG");

            // Slides are managed by the activity's support fragment manager, not a child manager
            // of this fragment.
            slideAdapter = new ImageSlideFragmentAdapter(getActivity()
                    .getSupportFragmentManager(), images);
            pager = (ViewPager) rootView.findViewById(R.id.galleryPager);
            pager.setAdapter(slideAdapter);

            CirclePageIndicator slideIndicator = (CirclePageIndicator) rootView
                    .findViewById(R.id.circleindicator);
            // Must follow setAdapter, because the indicator requires the pager to have an adapter
            // when it is bound.
            slideIndicator.setViewPager(pager);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
