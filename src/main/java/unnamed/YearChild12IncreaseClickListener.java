/*
 * Click handler that raises the age of the second room's first child by one year and shows it.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class YearChild12IncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public YearChild12IncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never raise getChild12YearCount past 17; a click at 17 leaves the counter and label
     * unchanged.
     */
    public final void onClick(View v)
    {
      // With the decrease listener's floor, clicks keep this age within 0 to 17. Example: at 16 a
      // click gives 17 and the label shows "17".
      if(HotelRatesFragment.getChild12YearCount(this.fragment)<17){
    	  HotelRatesFragment.incrementChild12YearCount(this.fragment);
    	  HotelRatesFragment.getYearChild12Label(this.fragment).setText(HotelRatesFragment.getChild12YearCount(this.fragment)+"");
      }
    }
}
