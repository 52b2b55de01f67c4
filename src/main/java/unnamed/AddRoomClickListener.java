package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class AddRoomClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public AddRoomClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * This adds a room, at most 2. The first room starts one adult via incrementAdults, and the
     * second starts one via incrementRoom2Adults. Each shows its layout and the new room count.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getNumRooms(this.fragment)<2){
    	  HotelRatesFragment.incrementNumRooms(this.fragment);
    	  if(HotelRatesFragment.getNumRooms(this.fragment)==1){
    		  HotelRatesFragment.incrementAdults(this.fragment);
    		  HotelRatesFragment.getNumAdultLabel(this.fragment).setText(HotelRatesFragment.getAdults(this.fragment)+"");
    		  HotelRatesFragment.getRoom1Layout(this.fragment).setVisibility(View.VISIBLE);
    		  HotelRatesFragment.getNumRoomsLabel(this.fragment).setText(HotelRatesFragment.getNumRooms(this.fragment)+"");
    	  }else if(HotelRatesFragment.getNumRooms(this.fragment)==2){
    		  HotelRatesFragment.incrementRoom2Adults(this.fragment);
    		  HotelRatesFragment.getNumAdult2Label(this.fragment).setText(HotelRatesFragment.getRoom2Adults(this.fragment)+"");
    		  HotelRatesFragment.getRoom2Layout(this.fragment).setVisibility(View.VISIBLE);
    		  HotelRatesFragment.getNumRoomsLabel(this.fragment).setText(HotelRatesFragment.getNumRooms(this.fragment)+"");
    	  }
      }
    }
}
