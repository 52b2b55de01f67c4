/*
 * Main hotel screen. On creation it stores the package name in Global. If GPS is enabled it copies
 * the last known fix into Global.MY_LAT and Global.MY_LONG; if GPS is off it shows a dialog that
 * offers the location settings. It then builds the paged layout: a ViewPager fed by
 * HotelViewPageAdapter and three action-bar tabs, with HotelPageChangeListener and
 * HotelTabListener each given this activity. The activity's own TabListener methods are empty. The
 * property list is a static field shared by every instance and written through setProperties.
 */
package com.selberio.android.hotels.hotels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.hotels.hotels.util.Global;
import com.selberio.android.hotels.hotels.util.HotelViewPageAdapter;
import com.selberio.android.hotels.settings.SettingsActivity;

import java.util.ArrayList;

import unnamed.DialogCancelListener;
import unnamed.LocationSettingsClickListener;
import unnamed.HotelPageChangeListener;
import unnamed.HotelTabListener;

public class HotelActivity extends SherlockFragmentActivity implements
        ActionBar.TabListener {
    public ViewPager pager;
    public ActionBar actionBar;
    Resources resources;
    Menu optionsMenu;
    private Location lastLocation;
    private Boolean locationReady = false;
    /**
     * A Criteria with no requirements set, so getBestProvider may choose any enabled provider.
     */
    private Criteria locationCriteria = new Criteria();
    /**
     * Static, so every instance of this activity shares one list, and it outlives a single
     * activity instance within the process.
     */
    private static ArrayList<Property> properties;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_activity);

        // Set before addTabs runs, so it already holds this package name when the pager and its
        // fragments are created.
        Global.PACKAGE_NAME = getApplicationContext().getPackageName();
        Log.d("PACKAGE_NAME", Global.PACKAGE_NAME);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // With enabledOnly true, only an enabled provider is chosen, and none when all are off.
        // getLastKnownLocation can return null when that provider has no fix yet.
        String provider = locationManager.getBestProvider(locationCriteria, true);
        lastLocation = provider == null ? null : locationManager.getLastKnownLocation(provider);

        // This check is separate from the provider choice. A fix from another provider is stored
        // only when GPS is enabled. With GPS enabled but no fix, Global.MY_LAT and Global.MY_LONG
        // keep whatever values they had.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (lastLocation != null) {
                Global.MY_LAT = lastLocation.getLatitude();
                Global.MY_LONG = lastLocation.getLongitude();
            }
        } else {
            // The dialog cannot be cancelled with Back, so the user must press Yes (location
            // settings) or No (DialogCancelListener).
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.gps_status_description))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.yes_gps_option),
                            new LocationSettingsClickListener(this))
                    .setNegativeButton("No",
                            new DialogCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

        // Runs whether or not the dialog is shown, because show() does not block.
        addTabs();
    }

    /**
     * Creates the action bar and the adapter, assigning through them the fragments for each option in the main menu
     */
    public void addTabs() {
        ActionBar.Tab tab1, tab2, tab3;

        resources = getResources();
        actionBar = getSupportActionBar();
        actionBar.setIcon(R.drawable.mainlogo);

        // ***************************************** ViewPager related settings *****************************************
        pager = (ViewPager) findViewById(R.id.pager);
        FragmentManager fragmentManager = getSupportFragmentManager();

        ViewPager.OnPageChangeListener pagerListener = new HotelPageChangeListener(this);
        pager.setOnPageChangeListener(pagerListener);

        HotelViewPageAdapter viewPagerAdapter = new HotelViewPageAdapter(
                fragmentManager);
        pager.setAdapter(viewPagerAdapter);

        // ***************************************** ActionBar related settings *****************************************
        ActionBar.TabListener tabListener = new HotelTabListener(this);
        tab1 = actionBar.newTab();
        tab1.setIcon(R.drawable.edificio);
        tab1.setTabListener(tabListener);

        tab2 = actionBar.newTab();
        tab2.setIcon(R.drawable.listas);
        tab2.setTabListener(tabListener);

        tab3 = actionBar.newTab();
        tab3.setIcon(R.drawable.reservas);
        tab3.setTabListener(tabListener);

        /** Text labels on the tabs only for this channel */
        if (Global.IsSevillaGrup()) {
            tab1.setText(R.string.tab_map_title);
            tab2.setText(R.string.tab_list_title);
            tab3.setText(R.string.tab_my_reservations);
        }

        actionBar.addTab(tab1);
        // Tab positions follow the order they are added: tab1 is 0, tab2 is 1 and tab3 is 2. The
        // second argument makes tab2 the tab selected at start.
        actionBar.addTab(tab2, true);
        actionBar.addTab(tab3);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
    }

    /**
     * Left empty because each tab uses HotelTabListener rather than this activity.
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
        optionsMenu = menu;
        getSupportMenuInflater().inflate(R.menu.hotel_activity, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // After starting SettingsActivity, control falls through to default and breaks. The
            // method returns true for every item.
            case R.id.action_settings: {
                Intent intent = new Intent().setClass(this,
                        SettingsActivity.class);
                startActivity(intent);
            }
            default:
                break;

        }
        return true;
    }

    public void setProperties(ArrayList<Property> _properties){
        properties = _properties;
    }

    @Override
    /**
     * Restart this activity when an activity started from it returns
     *  @param requestCode is the source of this call
     *  @param data  an Intent with extra data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);

        // Any result from a started activity closes this screen and starts it again with the same
        // intent and extras. This runs before the request and result codes are checked.
        finish();
        startActivity(getIntent());

        // Only requestCode 1 with resultCode 1 also calls super.onResume directly; every other
        // pair does nothing more.
        if (resultCode == 1) {
            switch (requestCode) {
                case 1: {
                    super.onResume();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
