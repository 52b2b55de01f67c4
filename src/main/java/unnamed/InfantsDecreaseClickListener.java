package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class InfantsDecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public InfantsDecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getRoom1Children below 0. getYearChild1Label is redrawn from the counter
     * after each change.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getRoom1Children(this.fragment)>0){
    	  HotelRatesFragment.decrementRoom1Children(this.fragment);
    	  HotelRatesFragment.getYearChild1Label(this.fragment).setText(HotelRatesFragment.getRoom1Children(this.fragment)+"");
      }
    }
}
