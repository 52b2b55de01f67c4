/*
 * Click handler that raises the second room's adult count by one and shows the new value.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class Room2AdultsIncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public Room2AdultsIncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never raise getRoom2Adults past 4; a click at 4 leaves the counter and
     * getNumAdult2Label unchanged.
     */
    public final void onClick(View v)
    {
      // Together with the decrease listener's floor of 1, clicks keep room 2 within 1 to 4 adults.
      // Example: at 1 a click gives 2 and the label shows "2".
      if(HotelRatesFragment.getRoom2Adults(this.fragment)<4){
    	  HotelRatesFragment.incrementRoom2Adults(this.fragment);
    	  HotelRatesFragment.getNumAdult2Label(this.fragment).setText(HotelRatesFragment.getRoom2Adults(this.fragment)+"");
      }
    }
}
