/*
 * Hotel detail screen. onCreate applies the language and sets up an action bar with a transparent
 * icon, an empty title and up navigation. It then initialises HotelRequest, builds a Gson with
 * ArrayAdapterFactory, and creates the pager and its five tabs before any data arrives. When a
 * "propertyId" extra exists, it shows a progress dialog that cannot be cancelled and requests the
 * full description. HotelDetailResponseListener receives the activity and the dialog. The static
 * accessors let code outside the class read gson and read or write the private container. The menu
 * handles up navigation, the map and a phone call.
 */
package com.selberio.android.hotels.hotels;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.HotelHODRSContainer;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.util.HotelDetailViewPageAdapter;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;

import unnamed.HotelDetailResponseListener;
import unnamed.HotelDetailPageChangeListener;
import unnamed.HotelDetailTabListener;
import unnamed.FadeInImageCallback;

/**
 * Hotel detail screen with five tabs. Data is fetched asynchronously by the "propertyId" extra.
 * The response listener stores it through setHotelContainer and fills the header through UpdateHeader.
 */
public class HotelDetailActivity extends SherlockFragmentActivity implements ActionBar.TabListener {

    public ViewPager detailPager;
    public ActionBar actionBar;
    public Resources resources;
    private HotelHODRSContainer container;
    private Gson gson;
    private int propertyId;

    /**
     * Static helpers take the instance explicitly, so listener classes can reach the private
     * fields without extra members.
     */
    public static Gson getGson(HotelDetailActivity instance){
        return instance.gson;
    }

    /**
     * Returns its argument, so a caller can store the container and use it in one expression.
     */
    public static HotelHODRSContainer setHotelContainer(HotelDetailActivity instance, HotelHODRSContainer container){
        instance.container = container;
        return container;
    }

    public static HotelHODRSContainer getHotelContainer(HotelDetailActivity instance){
        return instance.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before setContentView, so the inflated layout and the strings
        // fetched later use it.
        LanguageHelper.SetLanguage(getApplicationContext());
        setContentView(R.layout.hotel_detail_activity);

        resources = getResources();
        // ActionBar
        actionBar = getSupportActionBar();
        // A transparent icon and an empty title leave the action bar free of logo and text,
        // because the header views show the hotel instead.
        actionBar.setIcon(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Initialised before the request below is issued.
        HotelRequest.initialize(getApplicationContext());
        gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();

        // Must come after actionBar is assigned, because CreateFragments adds tabs to it.
        CreateFragments();

        // Without "propertyId" no request is made and no dialog appears; the pager and tabs still
        // exist but hold no hotel data.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(
                "propertyId")) {
            propertyId = getIntent().getExtras()
                    .getInt("propertyId");
            // Arguments: no title, an indeterminate spinner, and not cancelable. The dialog goes
            // to the listener so it can be closed there when the response arrives.
            ProgressDialog progressDialog = ProgressDialog.show(HotelDetailActivity.this, null, resources.getString(R.string.cargando_informacion_hotel), true,
                    false);

            // The id is sent as a string. The language code comes from LanguageHelper and the
            // provider from a string resource.
            HotelRequest.GetCompleteHotelDescription(Integer.toString(propertyId),LanguageHelper.GetLanguage(this), resources.getString(R.string.serviceProvider),
                    new HotelDetailResponseListener(HotelDetailActivity.this, progressDialog, this));
        }
    }

    public void CreateFragments() {
        detailPager = (ViewPager) findViewById(R.id.detailPager);
        FragmentManager fragmentManager = getSupportFragmentManager();

        ViewPager.OnPageChangeListener listener = new HotelDetailPageChangeListener(
                this);
        detailPager.setOnPageChangeListener(listener);

        HotelDetailViewPageAdapter detailViewPagerAdapter = new HotelDetailViewPageAdapter(
                fragmentManager);
        detailPager.setAdapter(detailViewPagerAdapter);
        // With five pages, a limit of 4 keeps every other page alive from any position. For
        // example, on page 0, pages 1 to 4 are retained, so switching tabs never destroys a page.
        detailPager.setOffscreenPageLimit(4);

        // ***************************************** ActionBar related settings *****************************************
        ActionBar.TabListener tabListener = new HotelDetailTabListener(this);

        // Clearing first means calling CreateFragments again does not duplicate the tabs.
        actionBar.removeAllTabs();
        // Tabs take positions 0 to 4 in the order they are added here.
        actionBar.addTab(actionBar.newTab().setText(R.string.tarifas)
                .setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setText(R.string.habitaciones)
                .setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setText(R.string.descripcion)
                .setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setText(R.string.politicas)
                .setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setText(R.string.galeria)
                .setTabListener(tabListener));
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        findViewById(R.id.abs__action_bar_title);
    }

    /**
     * The thumbnail loads asynchronously, with a one-day cache and no placeholder drawable.
     * FadeInImageCallback is called once it is set. The phone argument is not displayed.
     */
    public void UpdateHeader(String hotelName, String phone, String address,
                             String thumbnail) {
        ImageView imgHotel = (ImageView) findViewById(R.id.hotelImage);
        TextView txtHotelName = (TextView) findViewById(R.id.txtHotelName);
        TextView txtHotelAddress = (TextView) findViewById(R.id.txtHotelAddress);

        txtHotelName.setText(hotelName);
        txtHotelAddress.setText(address);

        UrlImageViewHelper.setUrlDrawable(imgHotel, thumbnail, null,
                UrlImageViewHelper.CACHE_DURATION_ONE_DAY, new FadeInImageCallback(this));
    }

    /**
     * Left empty because the tabs use HotelDetailTabListener.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.hotel_detail_activity, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up navigation behaves like the Back button.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.action_map: {
                Intent intent = new Intent().setClass(this,
                        HotelMapActivity.class);
                // The coordinates and hotel name are copied only when all three extras are
                // present. Otherwise the map screen starts without them.
                Bundle currentParameters = getIntent().getExtras();
                if (currentParameters != null) {
                    if (currentParameters.containsKey("Latitude")
                            && currentParameters.containsKey("Longitude")
                            && currentParameters.containsKey("HotelName")) {
                        intent.putExtra("Latitude",
                                currentParameters.getString("Latitude"));
                        intent.putExtra("Longitude",
                                currentParameters.getString("Longitude"));
                        intent.putExtra("HotelName",
                                currentParameters.getString("HotelName"));
                    }
                }
                startActivity(intent);
                break;
            }
            case R.id.action_call: {
                // ACTION_CALL dials at once, with no dialer confirmation. Android requires the
                // CALL_PHONE permission for it. The number comes from the "Phone" extra; without
                // it (no description loaded) nothing is dialled.
                String phone = getIntent().getStringExtra("Phone");
                if (phone != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
            default:
                break;
        }
        // Every item is reported as handled, including unknown ids.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK closes this screen as well; any other result leaves
        // it open.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
