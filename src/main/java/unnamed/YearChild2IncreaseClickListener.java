/*
 * Raises the second child's age counter on the fragment by one per click and shows the new value,
 * up to 17.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class YearChild2IncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public YearChild2IncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View v)
    {
    	// The check runs before the increment, so 16 becomes 17 and a click at 17 does nothing.
    	if(HotelRatesFragment.getChild2YearCount(this.fragment)<17){
    		HotelRatesFragment.incrementChild2YearCount(this.fragment);
    		HotelRatesFragment.getYearChild2Label(this.fragment).setText(HotelRatesFragment.getChild2YearCount(this.fragment)+"");
    	}
    }
}
