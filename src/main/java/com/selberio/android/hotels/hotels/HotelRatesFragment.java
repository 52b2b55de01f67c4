/*
 * Builds a hotel rate search screen. onCreateView inflates the layout and seeds the search with
 * today as check-in, two days later as check-out, and one room with one adult. It then requests
 * availability through HotelRequest, handing the result list and progress bar to a completion
 * listener. The static accessor pairs let the separate click and panel listener classes, which
 * receive this fragment, read and change its counters, arrays, dates and views, and reloadRates
 * repeats the request with whatever they stored. Dates, arrays, Gson and every view field are set
 * only in onCreateView, so those accessors return null before it runs.
 */
package com.selberio.android.hotels.hotels;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.HotelHOCRSContainer;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.util.Global;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.RoomsPanelSlideListener;
import unnamed.YearChild1DecreaseClickListener;
import unnamed.YearChild1IncreaseClickListener;
import unnamed.YearChild2DecreaseClickListener;
import unnamed.YearChild2IncreaseClickListener;
import unnamed.Room2AdultsDecreaseClickListener;
import unnamed.Room2AdultsIncreaseClickListener;
import unnamed.Room2ChildrenDecreaseClickListener;
import unnamed.Room2ChildrenIncreaseClickListener;
import unnamed.YearChild12DecreaseClickListener;
import unnamed.YearChild12IncreaseClickListener;
import unnamed.DepartureDateClickListener;
import unnamed.YearChild22DecreaseClickListener;
import unnamed.YearChild22IncreaseClickListener;
import unnamed.RatesRequestCompleteListener;
import unnamed.ArrivalDateClickListener;
import unnamed.AddRoomClickListener;
import unnamed.RemoveRoomClickListener;
import unnamed.Room1AdultsDecreaseClickListener;
import unnamed.Room1AdultsIncreaseClickListener;
import unnamed.Room1ChildrenDecreaseClickListener;
import unnamed.Room1ChildrenIncreaseClickListener;

public class HotelRatesFragment extends SherlockFragment {

	private View rootView;
	/**
	 * Assigned in onCreateView and read by loadRates for the portal, provider and chain strings,
	 * so loadRates must not run before it is set.
	 */
	public Resources resources;
	private Gson gson;
	/**
	 * Set only through setHotelContainer, so it stays null until a caller stores a parsed
	 * response.
	 */
	private HotelHOCRSContainer hotelContainer;

	/**
	 * Both dates are kept in the yyyyMMdd form that is sent to the availability request, not the
	 * dd/MM/yyyy form shown on screen.
	 */
	private String checkInDate;
	private String checkOutDate;
	/**
	 * Per-room arrays passed straight to the request. They start as one-element arrays, with
	 * roomCount "1" matching that length.
	 */
	private int[] adultsPerRoom;
	private String roomCount;
	private int[] childrenPerRoom;
	/**
	 * Captured once from the initial check-in date and not changed anywhere in this class, so
	 * getCurrentDate reports the day the view was created.
	 */
	private String todayDate;

    private SlidingUpPanelLayout slidingLayout;

	/**
	 * The static helpers below change these counters by exactly one without clamping, so any lower
	 * or upper limit has to be enforced by the callers.
	 */
	private int numRooms = 1;
	private int adults = 0, children = 0, child1YearCount = 0, child2YearCount = 0;
	private int room2Adults = 0, room2Children = 0, child12YearCount = 0, child22YearCount = 0;
	private int defaultNights = 0; // set from Global.IsSevillaGrup(): 1 if true, otherwise 2

	/**
	 * Static accessors take the fragment as an explicit argument so that listener classes in
	 * another package can reach these private fields.
	 */
	public static Gson getGson(HotelRatesFragment instance){
		return instance.gson;
	}

	public static HotelHOCRSContainer getHotelContainer(HotelRatesFragment instance){
		return instance.hotelContainer;
	}

	/**
	 * Each setter returns the value it stored, so a caller can assign and use the result in one
	 * expression.
	 */
	public static HotelHOCRSContainer setHotelContainer(HotelRatesFragment instance, HotelHOCRSContainer hotelContainer){
		instance.hotelContainer = hotelContainer;
		return hotelContainer;
	}

	public static String getCheckInDate(HotelRatesFragment instance){
		return instance.checkInDate;
	}

	public static String setCheckInDate(HotelRatesFragment instance, String checkInDate){
		instance.checkInDate = checkInDate;
		return checkInDate;
	}

	public static String getCheckOutDate(HotelRatesFragment instance){
		return instance.checkOutDate;
	}

	public static String setCheckOutDate(HotelRatesFragment instance, String checkOutDate){
		instance.checkOutDate = checkOutDate;
		return checkOutDate;
	}

	public static int[] getAdultsPerRoom(HotelRatesFragment instance){
		return instance.adultsPerRoom;
	}

	public static int[] setAdultsPerRoom(HotelRatesFragment instance, int[] adultsPerRoom){
		instance.adultsPerRoom = adultsPerRoom;
		return adultsPerRoom;
	}

	public static String getRoomCount(HotelRatesFragment instance){
		return instance.roomCount;
	}

	public static String setRoomCount(HotelRatesFragment instance, String roomCount){
		instance.roomCount = roomCount;
		return roomCount;
	}

	public static int[] getChildrenPerRoom(HotelRatesFragment instance){
		return instance.childrenPerRoom;
	}

	public static int[] setChildrenPerRoom(HotelRatesFragment instance, int[] childrenPerRoom){
		instance.childrenPerRoom = childrenPerRoom;
		return childrenPerRoom;
	}

	public static String getCurrentDate(HotelRatesFragment instance){
		return instance.todayDate;
	}

	public static int getNumRooms(HotelRatesFragment instance){
		return instance.numRooms;
	}

	/**
	 * No range check: calling decrementNumRooms at 1 gives 0, and each further call goes lower.
	 */
	public static void incrementNumRooms(HotelRatesFragment instance){
		instance.numRooms++;
	}

	public static void decrementNumRooms(HotelRatesFragment instance){
		instance.numRooms--;
	}

	public static int getAdults(HotelRatesFragment instance){
		return instance.adults;
	}

	public static void incrementAdults(HotelRatesFragment instance){
		instance.adults++;
	}

	public static void decrementAdults(HotelRatesFragment instance){
		instance.adults--;
	}

	public static void resetAdults(HotelRatesFragment instance){
		instance.adults = 0;
	}

	public static int getChildren(HotelRatesFragment instance){
		return instance.children;
	}

	public static void incrementChildren(HotelRatesFragment instance){
		instance.children++;
	}

	public static void decrementChildren(HotelRatesFragment instance){
		instance.children--;
	}

	public static void resetChildren(HotelRatesFragment instance){
		instance.children = 0;
	}

	public static int getChild1YearCount(HotelRatesFragment instance){
		return instance.child1YearCount;
	}

	public static void incrementChild1YearCount(HotelRatesFragment instance){
		instance.child1YearCount++;
	}

	public static void decrementChild1YearCount(HotelRatesFragment instance){
		instance.child1YearCount--;
	}

	public static void resetChild1YearCount(HotelRatesFragment instance){
		instance.child1YearCount = 0;
	}

	public static int getChild2YearCount(HotelRatesFragment instance){
		return instance.child2YearCount;
	}

	public static void incrementChild2YearCount(HotelRatesFragment instance){
		instance.child2YearCount++;
	}

	public static void decrementChild2YearCount(HotelRatesFragment instance){
		instance.child2YearCount--;
	}

	public static void resetChild2YearCount(HotelRatesFragment instance){
		instance.child2YearCount = 0;
	}

	public static int getRoom2Adults(HotelRatesFragment instance){
		return instance.room2Adults;
	}

	public static void incrementRoom2Adults(HotelRatesFragment instance){
		instance.room2Adults++;
	}

	public static void decrementRoom2Adults(HotelRatesFragment instance){
		instance.room2Adults--;
	}

	public static void resetRoom2Adults(HotelRatesFragment instance){
		instance.room2Adults = 0;
	}

	public static int getRoom2Children(HotelRatesFragment instance){
		return instance.room2Children;
	}

	public static void incrementRoom2Children(HotelRatesFragment instance){
		instance.room2Children++;
	}

	public static void decrementRoom2Children(HotelRatesFragment instance){
		instance.room2Children--;
	}

	public static void resetRoom2Children(HotelRatesFragment instance){
		instance.room2Children = 0;
	}

	public static int getChild12YearCount(HotelRatesFragment instance){
		return instance.child12YearCount;
	}

	public static void incrementChild12YearCount(HotelRatesFragment instance){
		instance.child12YearCount++;
	}

	public static void decrementChild12YearCount(HotelRatesFragment instance){
		instance.child12YearCount--;
	}

	public static void resetChild12YearCount(HotelRatesFragment instance){
		instance.child12YearCount = 0;
	}

	public static int getChild22YearCount(HotelRatesFragment instance){
		return instance.child22YearCount;
	}

	public static void incrementChild22YearCount(HotelRatesFragment instance){
		instance.child22YearCount++;
	}

	public static void decrementChild22YearCount(HotelRatesFragment instance){
		instance.child22YearCount--;
	}

	public static void resetChild22YearCount(HotelRatesFragment instance){
		instance.child22YearCount = 0;
	}

	/**
	 * Reads 0 until onCreateView has run, then 1 or 2.
	 */
	public static int getDefaultNights(HotelRatesFragment instance){
		return instance.defaultNights;
	}

	/**
	 * Reissues the availability request with the dates and room arrays currently stored. It needs
	 * rootView and resources, so it may only be called after onCreateView.
	 */
	public static void reloadRates(HotelRatesFragment instance){
		instance.loadRates();
	}

	/**
	 * The view getters return the references found in onCreateView and are null before that.
	 */
	public static TextView getNumRoomsLabel(HotelRatesFragment instance){
		return instance.numRoomsLabel;
	}

	public static LinearLayout getRoom1Layout(HotelRatesFragment instance){
		return instance.room1Layout;
	}

	public static TextView getNumAdultLabel(HotelRatesFragment instance){
		return instance.numAdultLabel;
	}

	public static TextView getNumChildLabel(HotelRatesFragment instance){
		return instance.numChildLabel;
	}

	public static LinearLayout getOldersRoom1Layout(HotelRatesFragment instance){
		return instance.oldersRoom1Layout;
	}

	public static TextView getEdad1Label(HotelRatesFragment instance){
		return instance.edad1Label;
	}

	public static TextView getYearChild1Label(HotelRatesFragment instance){
		return instance.yearChild1Label;
	}

	public static TextView getYearChild12Label(HotelRatesFragment instance){
		return instance.yearChild12Label;
	}

	public static LinearLayout getChild2Room1Layout(HotelRatesFragment instance){
		return instance.child2Room1Layout;
	}

	public static TextView getYearChild2Label(HotelRatesFragment instance){
		return instance.yearChild2Label;
	}

	public static LinearLayout getRoom2Layout(HotelRatesFragment instance){
		return instance.room2Layout;
	}

	public static TextView getNumAdult2Label(HotelRatesFragment instance){
		return instance.numAdult2Label;
	}

	public static TextView getNumChild2Label(HotelRatesFragment instance){
		return instance.numChild2Label;
	}

	public static LinearLayout getOldersRoom2Layout(HotelRatesFragment instance){
		return instance.oldersRoom2Layout;
	}

	public static TextView getEdad12Label(HotelRatesFragment instance){
		return instance.edad12Label;
	}

	public static LinearLayout getChild2Room2Layout(HotelRatesFragment instance){
		return instance.child2Room2Layout;
	}

	public static TextView getYearChild22Label(HotelRatesFragment instance){
		return instance.yearChild22Label;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated first because every later findViewById call and loadRates read from rootView.
		rootView = inflater.inflate(R.layout.hotel_rates_fragment, container, false);
		resources = getResources();

		if (Global.IsSevillaGrup())
			this.defaultNights = 1;
		else
			this.defaultNights = 2;

		// Initialized with the application context before loadRates makes the first request below.
		HotelRequest.initialize(getSherlockActivity().getApplicationContext());

		// One Gson instance, with ArrayAdapterFactory registered, is built here and shared with
		// other classes through getGson.
		gson = new GsonBuilder()
		.registerTypeAdapterFactory(new ArrayAdapterFactory())
		.create();

		final TextView arrivalDate = (TextView) rootView.findViewById(R.id.arrivalDate);
		final TextView departureDate = (TextView) rootView.findViewById(R.id.departureDate);
		// Two formats for the same date: dd/MM/yyyy for the on-screen labels and yyyyMMdd for the
		// request fields.
		final SimpleDateFormat sdfToClient = new SimpleDateFormat("dd/MM/yyyy");
		final SimpleDateFormat sdfToSend = new SimpleDateFormat("yyyyMMdd");
		// This calendar is mutated below and then passed to ArrivalDateClickListener, so that
		// listener receives it already moved two days past today.
		final Calendar c = Calendar.getInstance();

		arrivalDate.setText(sdfToClient.format(c.getTime()));
		checkInDate = sdfToSend.format(c.getTime());
		// Copied before c is advanced, so todayDate holds the check-in day.
		todayDate = checkInDate;

		// Fixed two-day offset, independent of defaultNights: a check-in on the 10th gives a
		// check-out on the 12th, and month ends roll over through Calendar.
		c.add(Calendar.DATE, 2);

		departureDate.setText(sdfToClient.format(c.getTime()));
		checkOutDate = sdfToSend.format(c.getTime());

		// Default search of one room with one adult and no children. The adults and children
		// counters below are set to the same values, so the room 1 controls start in step with the
		// request arrays.
		adultsPerRoom = new int[] { 1 };
		roomCount = "1";
		childrenPerRoom = new int[] { 0 };

		adults = 1;
		children = 0;

		// Runs before the room controls are looked up. This is possible because loadRates only
		// uses rootView, resources and the fields already set above.
		loadRates();

		// Date listeners receive both formatters so they can update the label and the matching
		// stored date together.
		departureDate.setOnClickListener(new DepartureDateClickListener(this,departureDate,sdfToClient,sdfToSend));

		arrivalDate.setOnClickListener(new ArrivalDateClickListener(this,arrivalDate,sdfToClient,sdfToSend,c,departureDate));
		
		// Room count label and add/remove buttons. The remove and add listeners get only the
		// fragment and work through the static accessors.
		numRoomsLabel = (TextView) rootView.findViewById(R.id.txtNumRooms);
		roomsScrollView = (ScrollView) rootView.findViewById(R.id.scrllRooms);
		
		addRoomButton = (Button) rootView.findViewById(R.id.btnAddRoom);
		addRoomButton.setOnClickListener(new AddRoomClickListener(this));
		
		resRoomButton = (Button) rootView.findViewById(R.id.btnResRoom);
		resRoomButton.setOnClickListener(new RemoveRoomClickListener(this));

		// Room 1 controls: each minus/plus button pair wraps a count label, and every listener
		// receives only this fragment.
		room1Layout = (LinearLayout) rootView.findViewById(R.id.layoutRoom1);
		numRoom1Label = (TextView) rootView.findViewById(R.id.txtNumRoom);

		resAdultButton = (Button) rootView.findViewById(R.id.btnResAdult);
		resAdultButton.setOnClickListener(new Room1AdultsDecreaseClickListener(this));

		numAdultLabel = (TextView) rootView.findViewById(R.id.numAdult);

		addAdultButton = (Button) rootView.findViewById(R.id.btnAddAdult);
		addAdultButton.setOnClickListener(new Room1AdultsIncreaseClickListener(this));

		resChildButton = (Button) rootView.findViewById(R.id.btnResChild);
		resChildButton.setOnClickListener(new Room1ChildrenDecreaseClickListener(this));

		numChildLabel = (TextView) rootView.findViewById(R.id.numChild);

		addChildButton = (Button) rootView.findViewById(R.id.btnAddChild);
		addChildButton.setOnClickListener(new Room1ChildrenIncreaseClickListener(this));

		childrenLabel = (TextView) rootView.findViewById(R.id.txtChildren);

		// Per-child rows for room 1, with the second child in its own layout so it can be shown or
		// hidden apart from the first.
		oldersRoom1Layout = (LinearLayout) rootView.findViewById(R.id.layoutOldersRoom1);
		edad1Label = (TextView) rootView.findViewById(R.id.txtEdad1);
		child1Label = (TextView) rootView.findViewById(R.id.txtChild1);

		resYearChild1Button = (Button) rootView.findViewById(R.id.btnResYearChild1);
		resYearChild1Button.setOnClickListener(new YearChild1DecreaseClickListener(this));
		
		yearChild1Label = (TextView) rootView.findViewById(R.id.yearChild1);

		addYearChild1Button = (Button) rootView.findViewById(R.id.btnAddYearChild1);
		addYearChild1Button.setOnClickListener(new YearChild1IncreaseClickListener(this));
		
		
		child2Room1Layout = (LinearLayout) rootView.findViewById(R.id.layoutChild2Room1);
		child2Label = (TextView) rootView.findViewById(R.id.txtChild2);

		resYearChild2Button = (Button) rootView.findViewById(R.id.btnResYearChild2);
		resYearChild2Button.setOnClickListener(new YearChild2DecreaseClickListener(this));

		yearChild2Label = (TextView) rootView.findViewById(R.id.yearChild2);

		addYearChild2Button = (Button) rootView.findViewById(R.id.btnAddYearChild2);
		addYearChild2Button.setOnClickListener(new YearChild2IncreaseClickListener(this));


		// Room 2 block mirrors room 1, backed by the room2Adults, room2Children, child12YearCount
		// and child22YearCount counters.
		room2Layout = (LinearLayout) rootView.findViewById(R.id.layoutRoom2);
		numRoom2Label = (TextView) rootView.findViewById(R.id.txtNumRoom2);

		resAdult2Button = (Button) rootView.findViewById(R.id.btnResAdult2);
		resAdult2Button.setOnClickListener(new Room2AdultsDecreaseClickListener(this));

		numAdult2Label = (TextView) rootView.findViewById(R.id.numAdult2);

		addAdult2Button = (Button) rootView.findViewById(R.id.btnAddAdult2);
		addAdult2Button.setOnClickListener(new Room2AdultsIncreaseClickListener(this));

		adult2Label = (TextView) rootView.findViewById(R.id.txtAdult2);

		resChild2Button = (Button) rootView.findViewById(R.id.btnResChild2);
		resChild2Button.setOnClickListener(new Room2ChildrenDecreaseClickListener(this));

		numChild2Label = (TextView) rootView.findViewById(R.id.numChild2);

		addChild2Button = (Button) rootView.findViewById(R.id.btnAddChild2);
		addChild2Button.setOnClickListener(new Room2ChildrenIncreaseClickListener(this));

		children2Label = (TextView) rootView.findViewById(R.id.txtChildren2);

		oldersRoom2Layout = (LinearLayout) rootView.findViewById(R.id.layoutOldersRoom2);
		edad12Label = (TextView) rootView.findViewById(R.id.txtEdad12);
		child12Label = (TextView) rootView.findViewById(R.id.txtChild12);

		resYearChild12Button = (Button) rootView.findViewById(R.id.btnResYearChild12);
		resYearChild12Button.setOnClickListener(new YearChild12DecreaseClickListener(this));

		yearChild12Label = (TextView) rootView.findViewById(R.id.yearChild12);

		addYearChild12Button = (Button) rootView.findViewById(R.id.btnAddYearChild12);
		addYearChild12Button.setOnClickListener(new YearChild12IncreaseClickListener(this));


		child2Room2Layout = (LinearLayout) rootView.findViewById(R.id.layoutChild2Room2);
		child22Label = (TextView) rootView.findViewById(R.id.txtChild22);

		resYearChild22Button = (Button) rootView.findViewById(R.id.btnResYearChild22);
		resYearChild22Button.setOnClickListener(new YearChild22DecreaseClickListener(this));

		yearChild22Label = (TextView) rootView.findViewById(R.id.yearChild22);

		addYearChild22Button = (Button) rootView.findViewById(R.id.btnAddYearChild22);
		addYearChild22Button.setOnClickListener(new YearChild22IncreaseClickListener(this));
		
		// Labels are synced to the defaults: 1 adult, room 1 visible, 1 room. Room 2 keeps
		// whatever visibility the layout gives it.
		numAdultLabel.setText(adults + "");
		room1Layout.setVisibility(View.VISIBLE);
		numRoomsLabel.setText(numRooms + "");

        firstLayout = (RelativeLayout) rootView.findViewById(R.id.firstLayout);
        slidingLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
        // The panel is set to EXPANDED and then collapsed right away by the onBackPressed call
        // below, because that call collapses any panel that is EXPANDED or ANCHORED.
        slidingLayout.setPanelState(PanelState.EXPANDED);

        slidingLayout.setPanelSlideListener(new RoomsPanelSlideListener(this));

        onBackPressed();
		return rootView;
	}
	
	private void loadRates()
	{
		Log.d("GetHotelRatesAndAvailability", "Called and processing...");
		
		// The progress bar and list are captured as final locals and passed to the completion
		// listener, which receives them because this method returns before the response arrives.
		final ProgressBar progressbar = (ProgressBar)rootView.findViewById(R.id.rateProgressBar);
		final ListView hotelRatesList = (ListView)rootView.findViewById(R.id.hotelRatesList);
		TextView emptyRatesView = (TextView)rootView.findViewById(android.R.id.empty);
		
		progressbar.setVisibility(View.VISIBLE);
		// setEmptyView can show the empty view at once while the list has no items, so the view is
		// hidden again below and stays hidden while the request runs.
		hotelRatesList.setEmptyView(rootView.findViewById(android.R.id.empty));

		// Supplies the currency code stored under "moneda", which defaults to "MXN" when no
		// preference has been saved.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getSherlockActivity());
		
		emptyRatesView.setVisibility(View.GONE);
		
		// The property id is read from the activity intent extra "propertyId" and becomes "0" when
		// the extra is missing. roomCount and the two per-room arrays are sent as currently
		// stored.
		HotelRequest.GetCompleteAvailability(checkInDate, 
				checkOutDate, 
				LanguageHelper.GetLanguage(getSherlockActivity()),
				sharedPreferences.getString("moneda", "MXN"),
				resources.getString(R.string.portalId),
				resources.getString(R.string.serviceProvider),
				"2",
				adultsPerRoom,
				childrenPerRoom,
				Integer.toString(getActivity().getIntent().getIntExtra("propertyId", 0)),
				resources.getString(R.string.chainCode),
				roomCount,
				false,
				new RatesRequestCompleteListener(this,hotelRatesList,progressbar));
	}

	/**
	 * Only builds the arguments Bundle for a Caldroid calendar dialog; the caller must attach it
	 * to the fragment.
	 */
	public Bundle InitializeCalendar(String dialogTitle) {
		
		Bundle bundle = new Bundle();
		
		// Setup current month/year so calendar starts there. 
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so March (2) is stored as 3, giving the 1-based month the
		// calendar arguments use.
		bundle.putInt("month", cal.get(Calendar.MONTH) + 1);
		bundle.putInt("year", cal.get(Calendar.YEAR));
		bundle.putString("dialogTitle", dialogTitle);
		bundle.putBoolean("enableSwipe", true);
		bundle.putBoolean("fitAllMonths", false);
		bundle.putInt("startDayOfWeek", CaldroidFragment.MONDAY);
		
		return bundle;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {

		// The visibility hint is set only after the superclass has written its state into
		// outState.
		super.onSaveInstanceState(outState);
		this.setUserVisibleHint(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The fragment instance survives configuration changes, so fields such as numRooms and the
		// room 2 counters persist. onCreateView still reassigns the dates, arrays and room 1
		// counters each time it runs.
		setRetainInstance(true);
	}

	@Override
	public void onPause() {
	    super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Both menu cases below count as handled even when slidingLayout is null; only unknown ids
	    // go to the superclass.
	    boolean handled = true;
	    switch (item.getItemId()) {
        case R.id.action_toggle:
            if (slidingLayout != null) {
                // Any state other than HIDDEN hides the panel, and showing it again always returns
                // to COLLAPSED, not to the previous state.
                if (slidingLayout.getPanelState() != PanelState.HIDDEN) {
                    slidingLayout.setPanelState(PanelState.HIDDEN);
                    item.setTitle(R.string.action_show);
                } else {
                    slidingLayout.setPanelState(PanelState.COLLAPSED);
                    item.setTitle(R.string.action_hide);
                }
            }
            break;
        case R.id.action_anchor:
            if (slidingLayout != null) {
                // This exact float comparison only matches after the else branch has stored the
                // same 0.7f literal. Any other anchor value, including the first one, takes the
                // else branch.
                if (slidingLayout.getAnchorPoint() == 0.7f) {
                    slidingLayout.setAnchorPoint(0.3f);
                    slidingLayout.setPanelState(PanelState.ANCHORED);
                    item.setTitle(R.string.action_anchor_disable);
                } else {
                    slidingLayout.setAnchorPoint(0.7f);
                    slidingLayout.setPanelState(PanelState.COLLAPSED);
                    item.setTitle(R.string.action_anchor_enable);
                }
            }
            break;
        default:
            handled = super.onOptionsItemSelected(item);
	    }
	    return handled;
	}

    /**
     * Plain public method, not a fragment callback. In this class it is called once, at the end of
     * onCreateView, and it does nothing when the panel is already collapsed or hidden.
     */
    public void onBackPressed() {
        if (slidingLayout != null && (slidingLayout.getPanelState() == PanelState.EXPANDED || slidingLayout.getPanelState() == PanelState.ANCHORED)) {
            slidingLayout.setPanelState(PanelState.COLLAPSED);
        }
    }

    /**
     * View references for the room controls are filled in onCreateView; the ones other classes
     * need are reached through the static getters above.
     */
    private TextView numRoomsLabel;
    private ScrollView roomsScrollView;
    private Button resRoomButton;
    private Button addRoomButton;

    private LinearLayout room1Layout;
    private TextView numRoom1Label;
    private Button resAdultButton;
    private TextView numAdultLabel;
    private Button addAdultButton;
    private Button resChildButton;
    private TextView numChildLabel;
    private Button addChildButton;
    private TextView childrenLabel;

    private LinearLayout oldersRoom1Layout;
    private TextView edad1Label;
    private TextView child1Label;
    private Button resYearChild1Button;
    private TextView yearChild1Label;
    private Button addYearChild1Button;

    private LinearLayout child2Room1Layout;
    private TextView child2Label;
    private Button resYearChild2Button;
    private TextView yearChild2Label;
    private Button addYearChild2Button;

    private LinearLayout room2Layout;
    private TextView numRoom2Label;
    private Button resAdult2Button;
    private TextView numAdult2Label;
    private Button addAdult2Button;
    private TextView adult2Label;
    private Button resChild2Button;
    private TextView numChild2Label;
    private Button addChild2Button;
    private TextView children2Label;

    private LinearLayout oldersRoom2Layout;
    private TextView edad12Label;
    private TextView child12Label;
    private TextView yearChild12Label;
    private Button resYearChild12Button;
    private Button addYearChild12Button;

    private LinearLayout child2Room2Layout;
    private TextView child22Label;
    private Button resYearChild22Button;
    private TextView yearChild22Label;
    private Button addYearChild22Button;

    private RelativeLayout firstLayout;

}
