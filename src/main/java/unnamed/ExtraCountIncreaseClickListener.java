package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class ExtraCountIncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public ExtraCountIncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never raise getRoom2Children past 17; a click at 17 leaves the counter and label
     * unchanged.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getRoom2Children(this.fragment)<17){
    	  HotelRatesFragment.incrementRoom2Children(this.fragment);
    	  HotelRatesFragment.getYearChild22Label(this.fragment).setText(HotelRatesFragment.getRoom2Children(this.fragment)+"");
      }
    }
}
