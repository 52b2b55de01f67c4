/*
 * Click handler that lowers the second room's adult count by one, working like the first room's
 * but on the room-2 counter and label.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class Room2AdultsDecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public Room2AdultsDecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getRoom2Adults below 1. getNumAdult2Label is redrawn from the counter
     * after each change.
     */
    public final void onClick(View v)
    {
      // Example: at 3 the click gives 2 and the label shows "2"; at 1 nothing happens, the one
      // adult AddRoomClickListener gives room 2 when it is added.
      if(HotelRatesFragment.getRoom2Adults(this.fragment)>1){
    	  HotelRatesFragment.decrementRoom2Adults(this.fragment);
    	  HotelRatesFragment.getNumAdult2Label(this.fragment).setText(HotelRatesFragment.getRoom2Adults(this.fragment)+"");
      }
    }
}
