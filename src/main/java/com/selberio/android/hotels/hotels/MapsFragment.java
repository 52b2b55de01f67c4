package com.selberio.android.hotels.hotels;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.HotelCorporate.HotelCorporateContainer;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.util.Global;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.hotels.util.OnInfoWindowElemTouchListener;

import java.util.ArrayList;

import unnamed.CityFilterItemClickListener;
import unnamed.MapTabChangeListener;
import unnamed.MapsDataLoadListener;
import unnamed.StableIdArrayAdapter;
import unnamed.ThemeFilterItemClickListener;

/**
 * Map tab of the main screen. Its own tabs show the hotels on the map ("tabClosest"), the cities
 * and the themes; a tapped city or theme opens the filtered hotel list. MapsDataLoadListener fills
 * the map and the lists through the static accessors below.
 */
public class MapsFragment extends SherlockFragment {
    /** City and theme names, filled by MapsDataLoadListener */
    public ArrayList<String> cities = new ArrayList<String>();
    public ArrayList<String> themes = new ArrayList<String>();

    /** The hotel map **/
    private GoogleMap map;

    /** Info window view, its title, snippet and directions button **/
    private ViewGroup infoWindowView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView directionsButton;

    /** The custom touch listener of the directions button **/
    private OnInfoWindowElemTouchListener infoWindowTouchListener;

    /** The hotel collection of the last request **/
    private HotelCorporateContainer container;

    /** The JSON parser **/
    private static Gson gson;

    /** The user's last known location; null when there is none **/
    private Location lastLocation;

    /** Whether the hotels of the last request have been loaded **/
    private boolean hotelsLoaded = false;

    /** Whether the info window's directions button has been clicked, so the info window click skips the detail **/
    private boolean infoButtonClicked = false;

    private View rootView;
    private ListView filterList;
    private Resources resources;

    /**
     * These static accessors let the listener classes reach private fields.
     */
    public static Gson getGson() {
        return gson;
    }

    public static HotelCorporateContainer getCorporateContainer(MapsFragment instance) {
        return instance.container;
    }

    public static void setCorporateContainer(MapsFragment instance, HotelCorporateContainer container) {
        instance.container = container;
    }

    public static GoogleMap getGoogleMap(MapsFragment instance) {
        return instance.map;
    }

    public static ViewGroup getInfoWindowView(MapsFragment instance) {
        return instance.infoWindowView;
    }

    public static void setInfoWindowView(MapsFragment instance, ViewGroup infoWindowView) {
        instance.infoWindowView = infoWindowView;
    }

    public static ImageView getDirectionsButton(MapsFragment instance) {
        return instance.directionsButton;
    }

    public static void setDirectionsButton(MapsFragment instance, ImageView directionsButton) {
        instance.directionsButton = directionsButton;
    }

    public static TextView getTitleView(MapsFragment instance) {
        return instance.titleView;
    }

    public static void setTitleView(MapsFragment instance, TextView titleView) {
        instance.titleView = titleView;
    }

    public static TextView getSubtitleView(MapsFragment instance) {
        return instance.subtitleView;
    }

    public static void setSubtitleView(MapsFragment instance, TextView subtitleView) {
        instance.subtitleView = subtitleView;
    }

    public static OnInfoWindowElemTouchListener getInfoWindowTouchListener(MapsFragment instance) {
        return instance.infoWindowTouchListener;
    }

    public static void setInfoWindowTouchListener(MapsFragment instance, OnInfoWindowElemTouchListener listener) {
        instance.infoWindowTouchListener = listener;
    }

    public static Location getLastLocation(MapsFragment instance) {
        return instance.lastLocation;
    }

    public static void markHotelsLoaded(MapsFragment instance) {
        instance.hotelsLoaded = true;
    }

    public static void markInfoButtonClicked(MapsFragment instance) {
        instance.infoButtonClicked = true;
    }

    public static boolean wasInfoButtonClicked(MapsFragment instance) {
        return instance.infoButtonClicked;
    }

    /** Converts density-independent pixels to pixels **/
    public static int getPixelsFromDp(Context context, float dp) {
        return HotelMapActivity.getPixelsFromDp(context, dp);
    }

    /** Asks the corporate hotels again; MapsDataLoadListener puts them on the map **/
    public static void reloadHotels(MapsFragment instance) {
        int language;

        // "es" maps to 1 and "en" maps to 2, as in HotelListFragment.
        if (LanguageHelper.GetLanguage(instance.getSherlockActivity()).equals("en")) {
            language = 2;
        } else {
            language = 1;
        }

        instance.hotelsLoaded = false;
        ProgressDialog progressDialog = ProgressDialog.show(instance.getSherlockActivity(), null,
                instance.resources.getString(R.string.cargando), true, false);
        HotelRequest.GetHotelCorporate(Integer.parseInt(instance.resources.getString(R.string.corporateId)),
                language, new MapsDataLoadListener(instance, progressDialog));
    }

    /** Lists the cities; a tapped one opens the hotel list of that city **/
    public static void setupCitiesTab(MapsFragment instance) {
        instance.filterList.setAdapter(new StableIdArrayAdapter(instance.getSherlockActivity(), instance.cities));
        instance.filterList.setOnItemClickListener(new CityFilterItemClickListener(instance));
    }

    /** Lists the themes; a tapped one opens the hotel list of that theme **/
    public static void setupThemesTab(MapsFragment instance) {
        instance.filterList.setAdapter(new StableIdArrayAdapter(instance.getSherlockActivity(), instance.themes));
        instance.filterList.setOnItemClickListener(new ThemeFilterItemClickListener(instance));
    }

    /** Resets the directions tap when the fragment resumes **/
    @Override
    public void onResume() {
        this.infoButtonClicked = false;
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LanguageHelper.SetLanguage(getSherlockActivity());
        rootView = inflater.inflate(R.layout.maps_fragment, container, false);
        resources = getResources();

        gson = new Gson();

        // HotelRequest must be initialized before GetHotelCorporate is called.
        HotelRequest.initialize(getSherlockActivity());

        // The map fragment of this layout belongs to the child fragment manager.
        map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.hotelMap)).getMap();

        // The last known location of an enabled provider; else the position HotelActivity kept.
        LocationManager locManager = (LocationManager) getSherlockActivity().getSystemService(Context.LOCATION_SERVICE);
        String provider = locManager.getBestProvider(new Criteria(), true);
        lastLocation = provider == null ? null : locManager.getLastKnownLocation(provider);
        if (lastLocation == null && (Global.MY_LAT != 0 || Global.MY_LONG != 0)) {
            lastLocation = new Location(LocationManager.GPS_PROVIDER);
            lastLocation.setLatitude(Global.MY_LAT);
            lastLocation.setLongitude(Global.MY_LONG);
        }

        filterList = (ListView) rootView.findViewById(R.id.mapFilterList);

        // setup() must run before any tab is added when the TabHost comes from a layout.
        TabHost tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        tabHost.setup();
        TabHost.TabSpec closestTab = tabHost.newTabSpec("tabClosest");
        closestTab.setContent(R.id.map_relative_layout);
        closestTab.setIndicator(resources.getString(R.string.tab_closest), null);
        tabHost.addTab(closestTab);
        // Cities and themes share one list, filled when their tab is selected.
        TabHost.TabSpec citiesTab = tabHost.newTabSpec("tabCities");
        citiesTab.setContent(R.id.mapFilterList);
        citiesTab.setIndicator(resources.getString(R.string.tab_cities), null);
        tabHost.addTab(citiesTab);
        TabHost.TabSpec themesTab = tabHost.newTabSpec("tabThemes");
        themesTab.setContent(R.id.mapFilterList);
        themesTab.setIndicator(resources.getString(R.string.tab_themes), null);
        tabHost.addTab(themesTab);
        // Set after the tabs are added, so adding the first tab does not load the hotels yet.
        tabHost.setOnTabChangedListener(new MapTabChangeListener(MapsFragment.this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The map fragment of the layout stays in the child manager, which would refuse the same
        // id when the pager builds this page's view again; the next view inflates a new one.
        getChildFragmentManager().beginTransaction()
                .remove(getChildFragmentManager().findFragmentById(R.id.hotelMap)).commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is in the activity by now: MapsDataLoadListener finds map_relative_layout there.
        reloadHotels(MapsFragment.this);
    }
}
