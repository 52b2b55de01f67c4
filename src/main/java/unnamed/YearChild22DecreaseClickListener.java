/*
 * Handles a tap that lowers one child's age counter, which HotelRatesFragment holds and exposes
 * through static accessors, and writes the new count into that counter's label.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class YearChild22DecreaseClickListener implements View.OnClickListener {
    
    /**
     * The fragment whose counter and label every click reads and writes. It is set once, in the
     * constructor.
     */
    final HotelRatesFragment fragment;
    
    public YearChild22DecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getChild22YearCount below 0. getYearChild22Label is redrawn from the counter
     * after each change.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getChild22YearCount(this.fragment)>0){
    	  HotelRatesFragment.decrementChild22YearCount(this.fragment);
    	  HotelRatesFragment.getYearChild22Label(this.fragment).setText(HotelRatesFragment.getChild22YearCount(this.fragment)+"");
      }
    }
}
