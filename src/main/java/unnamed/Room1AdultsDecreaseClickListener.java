/*
 * Click handler that lowers the first room's adult count by one and shows the new value.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class Room1AdultsDecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public Room1AdultsDecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getAdults below 1.
     */
    public final void onClick(View v)
    {
      // Example: at 3 the click gives 2 and the label shows "2"; at 1 nothing changes, matching
      // the one adult AddRoomClickListener gives a new room.
      if(HotelRatesFragment.getAdults(this.fragment)>1){
    	  HotelRatesFragment.decrementAdults(this.fragment);
    	  HotelRatesFragment.getNumAdultLabel(this.fragment).setText(HotelRatesFragment.getAdults(this.fragment)+"");
      }
    }
}
