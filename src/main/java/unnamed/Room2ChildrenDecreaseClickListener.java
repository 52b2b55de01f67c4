package unnamed;

import android.view.View;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class Room2ChildrenDecreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public Room2ChildrenDecreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * This lowers getRoom2Children and never goes below 0.
     */
    public final void onClick(View v)
    {
      if(HotelRatesFragment.getRoom2Children(this.fragment)>0){
    	  HotelRatesFragment.decrementRoom2Children(this.fragment);
    	  // At 0, both room-2 layouts are hidden and the first child's age is reset. At 1, only
    	  // getChild2Room2Layout is hidden, the label gets the singular age string, and the second
    	  // child's age is reset.
    	  if(HotelRatesFragment.getRoom2Children(this.fragment)==0){
      			HotelRatesFragment.getOldersRoom2Layout(this.fragment).setVisibility(View.GONE);
      			HotelRatesFragment.getChild2Room2Layout(this.fragment).setVisibility(View.GONE);
      			HotelRatesFragment.getYearChild12Label(this.fragment).setText("0");
      			HotelRatesFragment.resetChild12YearCount(this.fragment);
      		}else if(HotelRatesFragment.getRoom2Children(this.fragment)==1){
      			HotelRatesFragment.getOldersRoom2Layout(this.fragment).setVisibility(View.VISIBLE);
      			HotelRatesFragment.getChild2Room2Layout(this.fragment).setVisibility(View.GONE);
      			HotelRatesFragment.getEdad12Label(this.fragment).setText(this.fragment.getResources().getString(R.string.age));
      			HotelRatesFragment.getYearChild22Label(this.fragment).setText("0");
      			HotelRatesFragment.resetChild22YearCount(this.fragment);
      		}
    	  // The count label is updated last, on every click that changed the counter.
    	  HotelRatesFragment.getNumChild2Label(this.fragment).setText(HotelRatesFragment.getRoom2Children(this.fragment)+"");
      }
    }
}
