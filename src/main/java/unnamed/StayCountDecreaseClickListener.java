package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class StayCountDecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public StayCountDecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getAdults below 0; a collapse of the panel then still sends one room with
     * 0 adults.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getAdults(this.fragment)>0){
    	  HotelRatesFragment.decrementAdults(this.fragment);
    	  HotelRatesFragment.getNumAdultLabel(this.fragment).setText(HotelRatesFragment.getAdults(this.fragment)+"");
      }
    }
}
