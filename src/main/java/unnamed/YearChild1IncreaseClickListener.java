/*
 * Raises the first child's age counter on the fragment by one per click and shows the new value,
 * up to 17.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class YearChild1IncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public YearChild1IncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View v)
    {
      // The check runs before the increment, so 16 becomes 17 and a click at 17 does nothing.
      if(HotelRatesFragment.getChild1YearCount(this.fragment)<17){
    	  HotelRatesFragment.incrementChild1YearCount(this.fragment);
    	  HotelRatesFragment.getYearChild1Label(this.fragment).setText(HotelRatesFragment.getChild1YearCount(this.fragment)+"");
      }
    }
}
