package com.selberio.android.hotels.hotels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.HotelHODRSContainer;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.RoomData;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.hotels.util.RoomAdapter;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;

import java.util.ArrayList;

import unnamed.RoomItemClickListener;

/**
 * Lists the hotel's rooms, read from the "HotelHODRSContainer" JSON string in the host activity's
 * intent extras. A tapped room's description replaces into this layout's container.
 */
public class HotelRoomsFragment extends SherlockFragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LanguageHelper.SetLanguage(getSherlockActivity());

		rootView = inflater.inflate(R.layout.hotel_rooms_fragment, container, false);

		Gson gson = new GsonBuilder()
		.registerTypeAdapterFactory(new ArrayAdapterFactory())
		.create();

		// Without both the extras and that string, the list stays empty.
		if(getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().getString("HotelHODRSContainer") != null)
		{
			HotelHODRSContainer hotelHODRSContainer = gson.fromJson(
					getActivity().getIntent().getExtras().getString("HotelHODRSContainer"),
					HotelHODRSContainer.class);

			ArrayList<RoomData> hotelRooms = (ArrayList<RoomData>) hotelHODRSContainer.getHotel_HOD_RS().getProperty().getRooms().getRoom();

			ListView roomsList = (ListView) rootView.findViewById(R.id.hotelRoomsList);
			roomsList.setAdapter(new RoomAdapter(getSherlockActivity(), R.layout.rooms_listview, hotelRooms));
			// The list position is the room index HotelRoomDescriptionFragment reads.
			roomsList.setOnItemClickListener(new RoomItemClickListener(this));
		}

		return rootView;
	}
}
