/*
 * List of hotels from a corporate container passed as JSON in the "HotelCorporateContainer" extra.
 * A "filterBy" of "city" or "theme", together with "filterValue", selects a subset; with no
 * filterBy, every property is used. The chosen list is sorted with PropertyRefPointComparator and
 * shown through HotelAdapter, and row taps go to HotelListItemClickListener. The map menu item
 * starts HotelMapActivity with the same three extras.
 */
package com.selberio.android.hotels.hotels;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.HotelCorporate.HotelCorporateContainer;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.hotels.hotels.util.HotelAdapter;
import com.selberio.android.hotels.hotels.util.LanguageHelper;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.PropertyRefPointComparator;
import unnamed.HotelListItemClickListener;

public class HotelListActivity extends SherlockFragmentActivity {
    ActionBar actionBar;
    Resources resources;
    private HotelCorporateContainer container;
    private Gson gson;
    private HotelAdapter adapter;
    public ArrayList<Property> properties;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is applied before super.onCreate and setContentView, so resources resolve
        // in the chosen language.
        LanguageHelper.SetLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_list_activity);

        resources = getResources();
        actionBar = getSupportActionBar();
        actionBar.setIcon(R.drawable.mainlogo);
        actionBar.setTitle(getResources().getString(
                R.string.title_activity_hotel));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // A plain Gson without ArrayAdapterFactory, unlike the detail screens.
        gson = new Gson();
        // The activity must be started with extras containing the container JSON, because
        // getExtras() is used without a null check.
        container = gson.fromJson(getIntent().getExtras().getString(
                "HotelCorporateContainer"), HotelCorporateContainer.class);

        ListView hotelListView = (ListView) findViewById(R.id.hotelListView);
        String filterBy = getIntent().getExtras().getString("filterBy");

        // A null filterBy shows every property; for example, "city" with filterValue X returns
        // getPropertiesByCity(X).
        if (filterBy != null) {
            if (filterBy.equals("city")) {
                properties = container
                        .getPropertiesByCity(getIntent().getExtras().getString(
                                "filterValue"));
            } else if (filterBy.equals("theme")) {
                properties = container
                        .getPropertiesByTheme(getIntent().getExtras().getString(
                                "filterValue"));
            }
        } else {
            properties = container.getHotelCorporate().getProperties();
        }
        // Sorts the chosen list in place; the comparator receives this activity.
        Collections.sort(properties, new PropertyRefPointComparator( this ));
        adapter = new HotelAdapter(this, R.layout.hotels_listview,
                properties);

        hotelListView.setAdapter(adapter);
        hotelListView.setOnItemClickListener(new HotelListItemClickListener(
                this));
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.action_map: {
                Intent intent = new Intent().setClass(this,
                        HotelMapActivity.class);
                Bundle bundle = new Bundle();

                // The raw JSON string and filter values are forwarded unchanged, so the map shows
                // the same data and filter as this list. A missing filter is forwarded as null.
                bundle.putString("HotelCorporateContainer", getIntent()
                        .getExtras().getString("HotelCorporateContainer"));
                bundle.putString("filterBy", getIntent().getExtras().getString(
                        "filterBy"));
                bundle.putString("filterValue", getIntent().getExtras()
                        .getString("filterValue"));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }

            default:
                break;
        }
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // super runs first, so menu items added by the base class stay before this screen's items.
        super.onCreateOptionsMenu(menu);
        getSupportMenuInflater().inflate(R.menu.hotel_list_activity, menu);
        return true;
    }
}
