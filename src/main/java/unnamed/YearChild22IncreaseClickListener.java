/*
 * Handles a tap that raises one child's age counter, which HotelRatesFragment holds and exposes
 * through static accessors, and shows the new count in that counter's label.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class YearChild22IncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public YearChild22IncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never raise getChild22YearCount past 17; a click at 17 leaves the counter and label
     * unchanged.
     */
    public final void onClick(View v)
    {
      // The bound is checked before incrementing, so from 16 one click gives 17, and a counter
      // already at 17 stays there.
      if(HotelRatesFragment.getChild22YearCount(this.fragment)<17){
    	  HotelRatesFragment.incrementChild22YearCount(this.fragment);
    	  HotelRatesFragment.getYearChild22Label(this.fragment).setText(HotelRatesFragment.getChild22YearCount(this.fragment)+"");
      }
    }
}
