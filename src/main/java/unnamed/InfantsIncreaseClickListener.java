package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class InfantsIncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public InfantsIncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never raise getRoom1Children past 17; a click at 17 leaves the counter and label
     * unchanged.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getRoom1Children(this.fragment)<17){
    	  HotelRatesFragment.incrementRoom1Children(this.fragment);
    	  HotelRatesFragment.getYearChild1Label(this.fragment).setText(HotelRatesFragment.getRoom1Children(this.fragment)+"");
      }
    }
}
