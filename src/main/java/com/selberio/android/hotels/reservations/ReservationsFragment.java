package com.selberio.android.hotels.reservations;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;
import com.selberio.android.hotels.reservations.util.ReservationsAdapter;
import com.selberio.android.hotels.reservations.util.ReservationsHelper;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ReservationItemClickListener;
import unnamed.ReservationItemTapListener;
import unnamed.ReservationsTabChangeListener;

/**
 * Shows active and canceled reservations from the local reservations table in two tabs.
 */
public class ReservationsFragment extends SherlockFragment {
    private View rootView;
	
	//Required field for JSON Manipulation
	private static Gson gson;
	private Resources resources;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Inflate the layout for this fragment
		LanguageHelper.SetLanguage(getSherlockActivity());
	    resources = getResources();
	    HotelRequest.initialize(getActivity().getApplicationContext());
	    
	    /* A view from an earlier onCreateView is detached from its previous
	     * parent before inflating the layout again.
	     */
	    if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);           
	        
	    }
	    try {
	        // Inflated with attachToRoot false, because the container adds the returned view
	        // itself. The previous static view was detached above, so it is no longer held by
	        // another parent.
	        rootView = inflater.inflate(R.layout.reservations_fragment, container, false);
	        
	    	//Start the tab host, add tabs and set view content
	    	TabHost tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
	    	// setup() must run before any tab is added when the TabHost comes from a layout rather
	    	// than a TabActivity.
	    	tabHost.setup();
	    	//Active reservations
	    	TabHost.TabSpec activeTab = tabHost.newTabSpec("tabActivas");
	    	activeTab.setContent(R.id.tabActivas);
	    	activeTab.setIndicator(resources.getString(R.string.reservaciones_activas), null);
	    	tabHost.addTab(activeTab);    
	    	//Canceled reservations
	    	TabHost.TabSpec cancelTab = tabHost.newTabSpec("tabCanceladas");
	    	cancelTab.setContent(R.id.tabCanceladas);
	    	cancelTab.setIndicator(resources.getString(R.string.reservaciones_canceladas),null);
	    	tabHost.addTab(cancelTab);
	    	tabHost.setOnTabChangedListener(new ReservationsTabChangeListener(ReservationsFragment.this));
	    	// Opens on the active reservations tab, which is index 0 because it was added first.
	    	tabHost.setCurrentTab(0);
	    	// Tab backgrounds
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
	    	{
	    		TabWidget tw = tabHost.getTabWidget();
    	        for (int i = 0; i < tw.getChildCount(); i++) 
    	        {
    	        	View tabView = tw.getChildAt(i);
    	        	tabView.setBackgroundResource(R.drawable.tab_indicator_ab_selberio);
    	        }
    	        
	    	}
	        // Runs after the tabs exist, because it looks up the list views inside rootView.
	        InitializeReservationData();
	    }
	    catch (InflateException e) {
	    		e.printStackTrace();
	    }
	    
	    return rootView;
	}
	
	/**
	 * Retrieve reservation data from local SQL database and load it into adapters.
	 * @Precondition - Reservation data must be inserted into SQL database before calling this method.
	 * @Postcondition - Reservation data will be retrieved from local database and loaded into adapter objects for listviews.
	 */
	public void InitializeReservationData()	{
		//GsonBuilder used to parse JSON list
    	gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
    	//DB_Helper will assist in establishing communication with the reservations database.
    	ReservationsHelper RH = new ReservationsHelper(getActivity().getApplicationContext(), "DBReservations", null, 1);
    	//ArrayLists to store rows from the Reservations Table
    	ArrayList<HashMap<String, String>> active = new ArrayList<HashMap<String, String>>();
    	ArrayList<HashMap<String, String>> canceled = new ArrayList<HashMap<String, String>>();
    	
    	ListView lvActiva = (ListView)rootView.findViewById(R.id.listViewActivas);
    	ListView lvCanc = (ListView)rootView.findViewById(R.id.listViewCanceladas);
    	// The adapters and the click listeners below share the same lists that the loop fills, so
    	// a row's position in the view matches its position in the listener.
    	ReservationsAdapter actAdapter = new ReservationsAdapter(getActivity().getApplicationContext(),
    			R.layout.reservations_listview,
    			active);
    	ReservationsAdapter cancAdapter = new ReservationsAdapter(getActivity().getApplicationContext(),
    			R.layout.reservations_listview,
    			canceled);
    	// The first call creates the table through ReservationsHelper.onCreate, so a device with
    	// no stored reservations yields an empty table rather than an error.
    	SQLiteDatabase SQLdb = RH.getWritableDatabase();
    	if (SQLdb != null)	{
    		//Creates database cursor retrieves all reservation data from local database
    		Cursor cursor = SQLdb.rawQuery("SELECT * FROM reservations", null);
    		//Check if it found any data, if it does, traverse through rows
    		if(cursor.moveToFirst()) {
    			do	{
    				//Create temporary HashMap for the row and insert each column
    				HashMap<String,String> temp = new HashMap<String,String>();
    				// Columns are read by index 0 to 3, so they must stay in the order of the
    				// CREATE TABLE in ReservationsHelper: confirm_number, reservation_date,
    				// reserved_hotel, status.
    				temp.put("ConfirmationNumber",cursor.getString(0));
    				temp.put("ReservationDate",cursor.getString(1));
    				temp.put("ReservedHotel",cursor.getString(2));
    				// Status is stored as a string, so the test below compares against "1". Any
    				// other status value goes to the canceled list.
    				temp.put("Status", Integer.toString(cursor.getInt(3)));
    				/*If row has a status equal to 1 then it is an active reservation
    				* else it must be a canceled reservation.
    				*/
    				if(temp.get("Status").equals("1"))
    					active.add(temp);
    				else
    					canceled.add(temp);
    			}	while(cursor.moveToNext());//Move to the next row
    		}
    		cursor.close();
    	}
    	//Set listviews to their respective adapters
    	lvActiva.setAdapter(actAdapter);
    	// The empty view is shown in place of a list that has no rows.
    	lvActiva.setEmptyView(rootView.findViewById(R.id.activas_empty));
    	lvActiva.setOnItemClickListener(new ReservationItemClickListener(ReservationsFragment.this, active));
    	lvCanc.setAdapter(cancAdapter);
    	lvCanc.setEmptyView(rootView.findViewById(R.id.canceladas_empty));
    	lvCanc.setOnItemClickListener(new ReservationItemTapListener(ReservationsFragment.this, canceled));
    	//Close database when finished
    	SQLdb.close();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}
	
	@Override
	public void onResume()	{
		// Reloads from the database on every resume, so changes made elsewhere appear on return.
		// On the first show this repeats the load done in onCreateView.
		InitializeReservationData();
		TabHost tabHost = (TabHost)rootView.findViewById(android.R.id.tabhost);
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)	{
			// Recolors the title of each tab indicator on every resume.
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(getResources().getColor(R.color.selberio_hotels_color_3));
		}
		super.onResume();
	}
}
