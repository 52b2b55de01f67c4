/*
 * Lowers the first child's age counter on the fragment by one per click and shows the new value,
 * stopping at 0.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class YearChild1DecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public YearChild1DecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View v)
    {
      // At 0 the click is ignored and the label keeps its text, so the age never goes negative.
      if(HotelRatesFragment.getChild1YearCount(this.fragment)>0){
    	  HotelRatesFragment.decrementChild1YearCount(this.fragment);
    	  HotelRatesFragment.getYearChild1Label(this.fragment).setText(HotelRatesFragment.getChild1YearCount(this.fragment)+"");
      }
    }
}
