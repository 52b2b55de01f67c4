package com.selberio.android.hotels.hotels;

import android.content.Context;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.HotelCorporate.HotelCorporateContainer;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.hotels.util.MapWrapperLayout;
import com.selberio.android.hotels.hotels.util.OnInfoWindowElemTouchListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.HotelMapInfoWindowAdapter;
import unnamed.HotelMapBoundsCameraListener;
import unnamed.MapInfoWindowDirectionsListener;
import unnamed.HotelMapInfoWindowClickListener;
import unnamed.HotelMapLocationCameraListener;

/**
 * 
 * Activity for displaying the hotel map.
 * 
 * The Activity shows either a single hotel, with one marker and its info window for the hotel
 * selected in the previous activity, or the markers of the hotels matching a filter.
 *
 */
public class HotelMapActivity extends SherlockFragmentActivity 
{
	/** The hotel map **/
	public GoogleMap map;

	/** Info window view **/
	private ViewGroup infoWindowView;

	/** Info window title **/
	private TextView titleView;

	/** Info window snippet **/
	private TextView snippetView;

	/** Whether the info window's directions button has been clicked **/
	private boolean infoButtonClicked = false;

	/** The hotel collection parsed from the intent **/
	private HotelCorporateContainer hotelContainer;

	/** The JSON parser **/
	private static Gson gson;

	/** Button used to go to directions **/
	private ImageView directionsButton;

	/** The custom touch listener **/
	private OnInfoWindowElemTouchListener directionsTouchListener; 

	/** The activity resources **/
	Resources resources;

	/** The action bar **/ 
	ActionBar actionBar;

	/**
	 *  Accessors used by the map listeners and adapters
	 */

	public static TextView getTitleView(HotelMapActivity a) {
		return a.titleView;
	}


	public static TextView getSnippetView(HotelMapActivity a) {
		return a.snippetView;
	}


	public static OnInfoWindowElemTouchListener getInfoButtonListener(
			HotelMapActivity a) {
		return a.directionsTouchListener;
	}


	public static ViewGroup getInfoWindowView(HotelMapActivity a) {
		return a.infoWindowView;
	}

	/** Indicate when the info window button of the marker has been clicked **/
	public static boolean markInfoButtonClicked(HotelMapActivity a)
	{
		// Always sets the flag and returns true. The flag is cleared again only in onResume.
		a.infoButtonClicked = true;
		return a.infoButtonClicked;
	}

	/** Has the info window button been clicked? **/
	public static boolean wasInfoButtonClicked(HotelMapActivity a)
	{
		return a.infoButtonClicked;
	}

	/** Converts density-independent pixels to pixels **/
	public static int getPixelsFromDp(Context context, float dp) 
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncating: 59 dp at density 1.5 gives
		// 88.5 + 0.5 = 89, and at density 2.0 gives 118.5 + 0.5 = 119. This holds only for
		// non-negative values.
		return (int) (dp * scale + 0.5f);
	}

	/** Resets the info window state when the activity resumes **/
	@Override
	public void onResume()
	{
		// The flag is cleared on every resume, so an info window shown before leaving the activity
		// counts as not shown on return.
		this.infoButtonClicked = false;
		super.onResume();
	}

	// --------------------  LIFE CYCLE METHODS ---------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		LanguageHelper.SetLanguage(this);

		// Setup a content view 
		setContentView(R.layout.hotel_map_activity);

		resources = getResources();		

		//Setup actionbar
		actionBar = getSupportActionBar();
		actionBar.setIcon(R.drawable.mainlogo);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		/* *** SELECTED MARKER IS FOR A SINGLE PROPERTY *** */
		
		if(!getIntent().hasExtra("filterBy"))
		{
			if (map == null) 
			{
				// Any exception ends setup at the failing step. Steps after it, such as the camera
				// listener, are not run, and the activity stays open.
				try 
				{
					//Get the hotelMap object
					map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.hotelMap)).getMap();
					
					// Get the user location manager and update the hotelMap
					LocationManager locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		
					// Location getter
					String provider = locManager.getBestProvider(new Criteria(), true);
					Location myLocation = provider == null ? null : locManager.getLastKnownLocation(provider);
					
					// Setup the layout
					final MapWrapperLayout mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);
					// The 59 dp value is converted for the current screen density before being
					// passed to the wrapper.
					mapWrapperLayout.init(map, getPixelsFromDp(this, 59));
					
					// Set up the directions button, create the info window view
					infoWindowView = (ViewGroup) getLayoutInflater().inflate(R.layout.maps_info_window, null);
					directionsButton = (ImageView) infoWindowView.findViewById(R.id.ivdirections);
					titleView = ((TextView)infoWindowView.findViewById(R.id.title));
					snippetView = ((TextView)infoWindowView.findViewById(R.id.snippet));
		
					// Create a custom touch listener for the button
					directionsTouchListener = new MapInfoWindowDirectionsListener(
							this,
							directionsButton, 
							getResources().getDrawable(android.R.color.white), 
							getResources().getDrawable(R.color.selberio_hotels_color_1),
							myLocation);
					
					directionsButton.setOnTouchListener(directionsTouchListener);
		
					// Marker adapter for generating the user friendly info window
					map.setInfoWindowAdapter(new HotelMapInfoWindowAdapter(this, mapWrapperLayout));
					
					// Boundaries of camera based on the markers
					LatLngBounds.Builder cameraBounds;
					cameraBounds  = new LatLngBounds.Builder();
					
					// Camera focuses on a specific location
					CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(getIntent().getStringExtra("Latitude")), Double.parseDouble(getIntent().getStringExtra("Longitude"))), 15);

					// Add the markers
					map.addMarker(
							new MarkerOptions()
							.position(new LatLng(Double.parseDouble(getIntent().getStringExtra("Latitude")), Double.parseDouble(getIntent().getStringExtra("Longitude"))))
							.title(getIntent().getStringExtra("HotelName"))
							.snippet(getString(R.string.get_directions))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.ubicacion)));
		
					// Camera move
					map.moveCamera(update);
					
					// Show user location
					map.setMyLocationEnabled(true);
					
					// Disable default user location button
					map.getUiSettings().setMyLocationButtonEnabled(false);
					
					// Append the coordinates
					if (myLocation != null)
						cameraBounds.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
					// The bounds hold the user, when located, and the hotel. The builder is handed
					// over unbuilt.
					cameraBounds.include((new LatLng(Double.parseDouble(getIntent().getStringExtra("Latitude")), Double.parseDouble(getIntent().getStringExtra("Longitude")))));
					
					// Our camera listener to deal with when the camera center has moved (useful after we have loaded the map)
					map.setOnCameraChangeListener(new HotelMapBoundsCameraListener(this, myLocation, cameraBounds));

				} 
				catch(Exception e) 
				{

				}
			}
		}
		/* *** SELECTED FILTERED MARKERS *** */
		else
		{
			if (map == null) 
			{
				try 
				{
					//Get the hotelMap object
					map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.hotelMap)).getMap();
					
					// Get the user location manager and update the hotelMap
					LocationManager locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		
					// Location getter
					String provider = locManager.getBestProvider(new Criteria(), true);
					Location myLocation = provider == null ? null : locManager.getLastKnownLocation(provider);
					
					// Setup the layout
					final MapWrapperLayout mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);
					mapWrapperLayout.init(map, getPixelsFromDp(this, 59));
					
					// Set up the directions button, create the info window view
					infoWindowView = (ViewGroup) getLayoutInflater().inflate(R.layout.maps_info_window, null);
					directionsButton = (ImageView) infoWindowView.findViewById(R.id.ivdirections);
					titleView = ((TextView)infoWindowView.findViewById(R.id.title));
					snippetView = ((TextView)infoWindowView.findViewById(R.id.snippet));
		
					// Create a custom touch listener for the button
					directionsTouchListener = new MapInfoWindowDirectionsListener(
							this,
							directionsButton, 
							getResources().getDrawable(android.R.color.white), 
							getResources().getDrawable(R.color.selberio_hotels_color_1),
							myLocation);
					
					directionsButton.setOnTouchListener(directionsTouchListener);
		
					// Marker adapter for generating the user friendly info window
					map.setInfoWindowAdapter(new HotelMapInfoWindowAdapter(this, mapWrapperLayout));
		
					// Parses the JSON strings
					gson = new Gson();

					// IntentBundle
					Bundle bundle = getIntent().getExtras();

					// Determine the filter type
					String filterBy = bundle.getString("filterBy");

					// Use the container to get the properties, filter if needed
					hotelContainer = gson.fromJson(getIntent().getExtras().getString("HotelCorporateContainer"), HotelCorporateContainer.class);
					List<Property> properties;

					// Filter names are matched case-sensitively. A null or unknown filter loads
					// every property.
					if(filterBy != null) 
					{
						if(filterBy.equals("city")) 
						{
							properties = hotelContainer.getPropertiesByCity(getIntent().getExtras().getString("filterValue"));
						}
						else if(filterBy.equals("theme")) 
						{
							properties = hotelContainer.getPropertiesByTheme(getIntent().getExtras().getString("filterValue"));
						}						
						else 
						{
							// Unknown filter type: all the hotels are loaded
							properties = hotelContainer.getHotelCorporate().getProperties();
						}
					}
					else 
					{
						// No filter specified so just grab original list
						properties = hotelContainer.getHotelCorporate().getProperties();
		
					}
		
					// Camera between markers
					LatLngBounds.Builder cameraBounds;
					cameraBounds  = new LatLngBounds.Builder();
		
					// Iterator through my items
					Iterator<Property> i = properties.iterator(); 
		
					// Map for the markers (Map that associate the Marker Id (Key) with the Property code (Data))
					HashMap<String, String> propertyIds = new HashMap<String, String>();
		
					while(i.hasNext()) 
					{
						Property property = i.next();
		
						if (map != null) 
						{       	      
							Marker marker = map.addMarker(
									new MarkerOptions()
									.position(new LatLng(property.getLatitude(), property.getLongitude()))
									.title(property.getName())
									.snippet(property.getAddress())
									.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
		
							// Associate properties id with their markers
							propertyIds.put(marker.getId(), property.getCode());
		
							// Append the coordinates
							cameraBounds.include(new LatLng(property.getLatitude(), property.getLongitude()));
		
							// Map marker listener
							map.setOnInfoWindowClickListener(new HotelMapInfoWindowClickListener(this, propertyIds));
						}
					}
		
					// Our camera listener to deal with when the camera center has moved (useful after we have loaded the map)
					if(map != null) 
					{
						// cameraBounds contains no points when the property list is empty.
						map.setOnCameraChangeListener(new HotelMapLocationCameraListener(this, myLocation, cameraBounds));
					}
					
				} catch(Exception e) {}
			}
		}

	}

	// -------------------------------------------- OPTION MENU HANDLER -----------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: 
			// The action bar home icon behaves exactly like the back button.
			onBackPressed();		
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}	
}
