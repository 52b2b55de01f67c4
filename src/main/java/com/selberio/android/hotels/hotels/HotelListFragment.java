/*
 * Hotel list fragment that loads its data over the network. onCreateView inflates the list layout,
 * sets the host activity's action bar icon and title, and initialises HotelRequest. It maps the
 * app language to a numeric code and requests the corporate hotels for the corporateId string
 * resource, with HotelListResponseListener holding this fragment. The static accessors expose the
 * root view, gson, container, adapter and corporate id to code outside the class. openHotelDetail
 * starts HotelDetailActivity for a chosen property.
 */
package com.selberio.android.hotels.hotels;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.google.gson.Gson;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.HotelCorporate.HotelCorporateContainer;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.util.HotelAdapter;
import com.selberio.android.hotels.hotels.util.LanguageHelper;

import java.util.ArrayList;

import unnamed.HotelListResponseListener;

public class HotelListFragment extends SherlockFragment {
    public ArrayList<Property> properties;
    private View rootView;
    private Resources resources;
    private ActionBar actionBar;
    private HotelCorporateContainer container;
    private Gson gson;
    private HotelAdapter adapter;
    private int corporateId;

    /**
     * The static accessors take the instance explicitly; the setters return their argument so the
     * caller can use it in one expression.
     */
    public static View getLayoutView(HotelListFragment instance){
        return instance.rootView;
    }

    public static HotelCorporateContainer setCorporateContainer(HotelListFragment instance, HotelCorporateContainer container){
        instance.container = container;
        return container;
    }

    public static HotelAdapter setHotelAdapter(HotelListFragment instance, HotelAdapter adapter){
        instance.adapter = adapter;
        return adapter;
    }

    public static void openHotelDetail(HotelListFragment instance, int propertyId){
        /** Open the hotel detail screen */
        Intent intent = new Intent().setClass(instance.getSherlockActivity(),
                HotelDetailActivity.class);
        Bundle bundle = new Bundle();
        // HotelDetailActivity reads this key with getInt, so it must stay an int extra.
        bundle.putInt("propertyId", propertyId);
        intent.putExtras(bundle);
        instance.startActivity(intent);
    }

    public static Gson getGson(HotelListFragment instance){
        return instance.gson;
    }

    public static HotelCorporateContainer getCorporateContainer(HotelListFragment instance){
        return instance.container;
    }

    public static HotelAdapter getHotelAdapter(HotelListFragment instance){
        return instance.adapter;
    }

    public static int setCorporateId(HotelListFragment instance, int corporateId){
        instance.corporateId = corporateId;
        return corporateId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without this call, Android never calls onCreateOptionsMenu on this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.hotel_list_fragment, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LanguageHelper.SetLanguage(getSherlockActivity());
        // Reuses HotelListActivity's layout, so the same view ids are found in rootView.
        rootView = inflater.inflate(R.layout.hotel_list_activity, container,
                false);
        resources = getResources();

        // Changes the hosting activity's action bar, not a bar that belongs to this fragment.
        actionBar = getSherlockActivity().getSupportActionBar();
        actionBar.setIcon(R.drawable.mainlogo);
        actionBar.setTitle(getResources().getString(R.string.title_activity_hotel));

        gson = new Gson();

        // Initialised before GetHotelCorporate below.
        HotelRequest.initialize(getSherlockActivity());

        int language;

        // "es" maps to 1 and "en" maps to 2; any other language falls back to 1. For example, "fr"
        // gives 1.
        if(LanguageHelper.GetLanguage(getSherlockActivity()).equals("es")){
            language = 1;
        }else if(LanguageHelper.GetLanguage(getSherlockActivity()).equals("en")){
            language = 2;
        }else{
            language = 1;
        }

        /** Load the corporate hotels; the result is handled by HotelListResponseListener */
        HotelRequest.GetHotelCorporate(Integer.parseInt(resources.getString(R.string.corporateId)),
                language, new HotelListResponseListener(HotelListFragment.this));

        // Returns before the response arrives; the list is filled later through the listener and
        // the static setters.
        return rootView;
    }
}
