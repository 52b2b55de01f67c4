package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class AdultsDecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public AdultsDecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getRoom1Adults below 1. getNumAdult2Label is redrawn from the counter
     * after each change.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getRoom1Adults(this.fragment)>1){
    	  HotelRatesFragment.decrementRoom1Adults(this.fragment);
    	  HotelRatesFragment.getNumAdult2Label(this.fragment).setText(HotelRatesFragment.getRoom1Adults(this.fragment)+"");
      }
    }
}
