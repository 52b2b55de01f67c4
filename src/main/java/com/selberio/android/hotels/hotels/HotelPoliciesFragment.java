/*
 * Reads a JSON hotel description from the host activity's intent and shows its "CANC" entry,
 * rendered as HTML, in the policies text view.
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

public class HotelPoliciesFragment extends SherlockFragment {  

	/**
	 * Stored when the view is created; this class does not read it again.
	 */
	private Resources resources;
	private View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		LanguageHelper.SetLanguage(getSherlockActivity());
		
		// Inflate the fragment layout
		rootView = inflater.inflate(R.layout.hotel_policies_fragment, container, false);
		resources = getResources();
		
		//HotelHODRS TextViews
		TextView txtHotelPolicies = (TextView) rootView.findViewById(R.id.txtHotelPolicies);
		
		//Json Reading
		Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
		
		// Both checks run before parsing, so the text view keeps its layout text when the intent
		// has no extras or no "HotelHODRSContainer" string.
		if(getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().getString("HotelHODRSContainer") != null)
		{
			HotelHODRSContainer hotelHODRSCon = gson.fromJson(getActivity().getIntent().getExtras().getString("HotelHODRSContainer"), HotelHODRSContainer.class);
			
			// The "VALUE" entry is shown only when the "CANC" lookup is non-empty; a trailing line
			// break is added to the HTML.
			if(!hotelHODRSCon.getDescription("CANC").isEmpty())
			txtHotelPolicies.setText(Html.fromHtml(hotelHODRSCon.getDescription("CANC").get("VALUE") + "<br />"));
		}
		
		return rootView;
	}
	
}
