/*
 * Shows the name and HTML description of one room. The room index comes from the fragment
 * arguments, and the room list is parsed with Gson from a JSON string the hosting activity's
 * intent carries under "HotelHODRSContainer". When that extra is absent, both text views keep the
 * layout's contents.
 */
package com.selberio.android.hotels.hotels;

import android.annotation.SuppressLint;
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
import com.selberio.android.connectivity.data.Hotel_HOD_RS.RoomData;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HotelRoomDescriptionFragment extends SherlockFragment {
	
	private View rootView;
	private Resources resources;
	/**
	 * Set through the constructor and kept in the fragment arguments, so a fragment that the
	 * system re-creates shows the same room.
	 */
	private int roomIndex;

	@SuppressLint("ValidFragment")
	public HotelRoomDescriptionFragment(int roomIndex) {
		this.roomIndex = roomIndex;
		Bundle arguments = new Bundle();
		arguments.putInt("roomIndex", roomIndex);
		setArguments(arguments);
	}

	/**
	 * Used when the system re-creates the fragment. The index then comes from the arguments
	 * restored with it.
	 */
	public HotelRoomDescriptionFragment() {

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		LanguageHelper.SetLanguage(getSherlockActivity());
		// Replaces the field with the stored argument, so both constructors end up reading the
		// same source. getArguments() is null when the fragment was built with the no-arg
		// constructor and never given arguments.
		roomIndex = getArguments().getInt("roomIndex");
		
		rootView = inflater.inflate(R.layout.hotel_room_description_fragment, container, false);
		resources = getResources();

		Gson gson = new GsonBuilder()
		.registerTypeAdapterFactory(new ArrayAdapterFactory())
		.create();        
	
		if(getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().getString("HotelHODRSContainer") != null)
		{
            HotelHODRSContainer hotelHODRSContainer = gson.fromJson(
                    getActivity().getIntent().getExtras().getString("HotelHODRSContainer"),
                    HotelHODRSContainer.class);

			// The parsed room list is indexed with roomIndex, which must lie between 0 and the
			// list size minus one.
			ArrayList<RoomData> hotelRooms = (ArrayList<RoomData>) hotelHODRSContainer.getHotel_HOD_RS().getProperty().getRooms().getRoom();

			((TextView) rootView.findViewById(R.id.txtHotelRoomDescription)).setText(Html.fromHtml(hotelRooms.get(roomIndex).getDescription()));
			
			((TextView) rootView.findViewById(R.id.txtHotelRoomName)).setText(hotelRooms.get(roomIndex).getRoomName());
		}

		return rootView;
	}
}
