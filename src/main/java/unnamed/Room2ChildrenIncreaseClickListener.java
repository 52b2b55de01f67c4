/*
 * Adds a child to the second room when its increase button is clicked, up to two children. It then
 * updates the second room's child-age rows and count label. The count lives on HotelRatesFragment
 * and is read back through its static accessors after each increment.
 */
package unnamed;

import android.view.View;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class Room2ChildrenIncreaseClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public Room2ChildrenIncreaseClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * This raises getRoom2Children, at most to 2. At 1 only getOldersRoom2Layout is shown, with the
     * age string. At 2 getChild2Room2Layout is shown too and the label switches to the ages
     * string.
     */
    public final void onClick(View v)
    {
      // At 2 the click does nothing, not even a label refresh.
      if(HotelRatesFragment.getRoom2Children(this.fragment)<2){
      		HotelRatesFragment.incrementRoom2Children(this.fragment);
      		if(HotelRatesFragment.getRoom2Children(this.fragment)==1){
          			HotelRatesFragment.getOldersRoom2Layout(this.fragment).setVisibility(View.VISIBLE);
          			// Hiding the second-child row here ensures only one age row shows for a single
          			// child, whatever state the row was left in.
          			HotelRatesFragment.getChild2Room2Layout(this.fragment).setVisibility(View.GONE);
          			HotelRatesFragment.getEdad12Label(this.fragment).setText(this.fragment.getResources().getString(R.string.age));
          		}else if(HotelRatesFragment.getRoom2Children(this.fragment)==2){
          			HotelRatesFragment.getOldersRoom2Layout(this.fragment).setVisibility(View.VISIBLE);
          			HotelRatesFragment.getChild2Room2Layout(this.fragment).setVisibility(View.VISIBLE);
          			HotelRatesFragment.getEdad12Label(this.fragment).setText(this.fragment.getResources().getString(R.string.ages));
          		}
      	  // Shows the count after the increment, so 0 becomes "1"; this runs after either branch.
      	  HotelRatesFragment.getNumChild2Label(this.fragment).setText(HotelRatesFragment.getRoom2Children(this.fragment)+"");
        }
    }
}
