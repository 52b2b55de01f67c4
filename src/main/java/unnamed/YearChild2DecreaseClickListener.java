/*
 * Handles a tap that lowers another child's age counter, which HotelRatesFragment holds and
 * exposes through static accessors, and shows the result in that counter's label.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class YearChild2DecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public YearChild2DecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Clicks never take getChild2YearCount below 0. getYearChild2Label is redrawn from the counter
     * after each change.
     */
    public final void onClick(View v)
    {
    	// Checking before decrementing lets the counter reach 0 but not pass it: from 1 a click
    	// gives 0, and from 0 nothing runs, not even the label update.
    	if(HotelRatesFragment.getChild2YearCount(this.fragment)>0){
    		HotelRatesFragment.decrementChild2YearCount(this.fragment);
    		HotelRatesFragment.getYearChild2Label(this.fragment).setText(HotelRatesFragment.getChild2YearCount(this.fragment)+"");
    	}
    }
}
