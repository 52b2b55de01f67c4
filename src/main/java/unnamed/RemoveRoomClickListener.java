/*
 * Click handler for the room-removal control of HotelRatesFragment; it lowers the room count by
 * one and, by the count left, hides layouts and clears the counters and labels of the room that is
 * gone, undoing what AddRoomClickListener set up.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.hotels.HotelRatesFragment;

public final class RemoveRoomClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    
    public RemoveRoomClickListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * This removes a room and never goes below 0.
     */
    public final void onClick(View v)
    {
      // At 0 the click does nothing, so counters, labels and layouts stay as they are.
      if(HotelRatesFragment.getNumRooms(this.fragment)>0){
    	  HotelRatesFragment.decrementNumRooms(this.fragment);
    	  // Dropping to 0 hides both room layouts and getOldersRoom1Layout, and zeroes the
    	  // first-room counters and their labels.
    	  if(HotelRatesFragment.getNumRooms(this.fragment)==0){
    		  HotelRatesFragment.getNumRoomsLabel(this.fragment).setText(HotelRatesFragment.getNumRooms(this.fragment)+"");
    		  HotelRatesFragment.getRoom1Layout(this.fragment).setVisibility(View.GONE);
    		  HotelRatesFragment.getRoom2Layout(this.fragment).setVisibility(View.GONE);
    		  HotelRatesFragment.getOldersRoom1Layout(this.fragment).setVisibility(View.GONE);
    		  HotelRatesFragment.resetAdults(this.fragment);
    		  HotelRatesFragment.resetChildren(this.fragment);
    		  HotelRatesFragment.resetChild1YearCount(this.fragment);
    		  HotelRatesFragment.resetChild2YearCount(this.fragment);
    		  
    		  HotelRatesFragment.getNumAdultLabel(this.fragment).setText("0");
    		  HotelRatesFragment.getNumChildLabel(this.fragment).setText("0");
    		  HotelRatesFragment.getYearChild1Label(this.fragment).setText("0");
    		  HotelRatesFragment.getYearChild2Label(this.fragment).setText("0");
    	  }else if(HotelRatesFragment.getNumRooms(this.fragment)==1){
    		  // From 2 down to 1, room 1 stays shown and room 2's adults, children and both child
    		  // ages are cleared, so a later add starts room 2 afresh. Example: room 2 had 3
    		  // adults; after this branch its label shows 0, and the next add click raises it to
    		  // 1.
    		  HotelRatesFragment.getNumRoomsLabel(this.fragment).setText(HotelRatesFragment.getNumRooms(this.fragment)+"");
    		  HotelRatesFragment.getRoom1Layout(this.fragment).setVisibility(View.VISIBLE);
    		  HotelRatesFragment.getRoom2Layout(this.fragment).setVisibility(View.GONE);
    		  HotelRatesFragment.getOldersRoom2Layout(this.fragment).setVisibility(View.GONE);
    		  HotelRatesFragment.resetRoom2Adults(this.fragment);
    		  HotelRatesFragment.resetRoom2Children(this.fragment);
    		  HotelRatesFragment.resetChild12YearCount(this.fragment);
    		  HotelRatesFragment.resetChild22YearCount(this.fragment);
    		  // The labels are set to "0" directly, alongside the counter resets just above, so
    		  // screen and state agree.
    		  HotelRatesFragment.getNumAdult2Label(this.fragment).setText("0");
    		  HotelRatesFragment.getNumChild2Label(this.fragment).setText("0");
    		  HotelRatesFragment.getYearChild22Label(this.fragment).setText("0");
    		  HotelRatesFragment.getYearChild12Label(this.fragment).setText("0");
    	  }
      }
    }
}
