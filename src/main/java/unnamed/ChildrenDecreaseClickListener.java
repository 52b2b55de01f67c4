package unnamed;

import android.view.View;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class ChildrenDecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public ChildrenDecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * This lowers getRoom2Adults and never goes below 0.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getRoom2Adults(this.fragment)>0){
    	  HotelRatesFragment.decrementRoom2Adults(this.fragment);
    	  // At 0, both room-2 layouts are hidden and room-1 children are reset. At 1, only
    	  // getChild2Room2Layout is hidden, the label gets the singular age string, and room-2
    	  // children are reset.
    	  if(HotelRatesFragment.getRoom2Adults(this.fragment)==0){
      			HotelRatesFragment.getOldersRoom2Layout(this.fragment).setVisibility(View.GONE);
      			HotelRatesFragment.getChild2Room2Layout(this.fragment).setVisibility(View.GONE);
      			HotelRatesFragment.getYearChild1Label(this.fragment).setText("0");
      			HotelRatesFragment.resetRoom1Children(this.fragment);
      		}else if(HotelRatesFragment.getRoom2Adults(this.fragment)==1){
      			HotelRatesFragment.getOldersRoom2Layout(this.fragment).setVisibility(View.VISIBLE);
      			HotelRatesFragment.getChild2Room2Layout(this.fragment).setVisibility(View.GONE);
      			HotelRatesFragment.getEdad12Label(this.fragment).setText(this.fragment.getResources().getString(R.string.age));
      			HotelRatesFragment.getYearChild22Label(this.fragment).setText("0");
      			HotelRatesFragment.resetRoom2Children(this.fragment);
      		}
    	  // The count label is updated last, on every click that changed the counter.
    	  HotelRatesFragment.getNumChild2Label(this.fragment).setText(HotelRatesFragment.getRoom2Adults(this.fragment)+"");
      }
    }
}
