package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class ExtraCountDecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public ExtraCountDecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getRoom2Children below 0. getYearChild22Label is redrawn from the counter
     * after each change.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getRoom2Children(this.fragment)>0){
    	  HotelRatesFragment.decrementRoom2Children(this.fragment);
    	  HotelRatesFragment.getYearChild22Label(this.fragment).setText(HotelRatesFragment.getRoom2Children(this.fragment)+"");
      }
    }
}
