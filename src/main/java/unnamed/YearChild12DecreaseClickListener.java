/*
 * Click handler that lowers the age of the second room's first child by one year and shows it.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class YearChild12DecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public YearChild12DecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getChild12YearCount below 0. getYearChild12Label is redrawn from the counter
     * after each change.
     */
    public final void onClick(View v)
    {
      // Example: at 5 the click gives 4 and the label shows "4"; at 0 the click does nothing, so
      // ages never go negative.
      if(HotelRatesFragment.getChild12YearCount(this.fragment)>0){
    	  HotelRatesFragment.decrementChild12YearCount(this.fragment);
    	  HotelRatesFragment.getYearChild12Label(this.fragment).setText(HotelRatesFragment.getChild12YearCount(this.fragment)+"");
      }
    }
}
