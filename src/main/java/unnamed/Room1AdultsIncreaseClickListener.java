/*
 * Click handler that raises the first room's adult count by one and shows the new value.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class Room1AdultsIncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public Room1AdultsIncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never raise getAdults past 4; a click at 4 leaves the counter and getNumAdultLabel
     * unchanged.
     */
    public final void onClick(View v)
    {
      // With the decrease listener's floor of 1, clicks keep the count within 1 to 4. Example: at
      // 2 a click gives 3 and the label shows "3".
      if(HotelRatesFragment.getAdults(this.fragment)<4){
    	  HotelRatesFragment.incrementAdults(this.fragment);
    	  HotelRatesFragment.getNumAdultLabel(this.fragment).setText(HotelRatesFragment.getAdults(this.fragment)+"");
      }
    }
}
