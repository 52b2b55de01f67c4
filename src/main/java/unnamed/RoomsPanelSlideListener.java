package unnamed;

import android.util.Log;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

/**
 * Only a collapse of the panel does real work here; the other callbacks just log.
 */
public final class RoomsPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    
    final HotelRatesFragment fragment;
    
    public RoomsPanelSlideListener(HotelRatesFragment fragment) {
        this.fragment = fragment;
    }
   public final void onPanelSlide(View panel, float slideOffset)
   {
     Log.i("DemoHotels", "onPanelSlide, offset " + slideOffset);
   }
   
   public final void onPanelExpanded(View panel)
   {
     Log.i("DemoHotels", "onPanelExpanded");
   }
   
   public final void onPanelCollapsed(View panel)
   {
     System.out.println("NUMERO DE HABITACIONES : "+HotelRatesFragment.getNumRooms(this.fragment) + " NUMERO DE AULTOS R1: "+ HotelRatesFragment.getAdults(this.fragment)+"NUMERO DE NIÑOS R1: "+HotelRatesFragment.getChildren(this.fragment)+" NUMERO DE ADULTOS R2: "+ HotelRatesFragment.getRoom2Adults(this.fragment)+" NUMERO DE NIÑOS R2: "+HotelRatesFragment.getRoom2Children(this.fragment) );
     // Rebuild the per-room guest arrays from the panel counters, then reload the rates
     if ((HotelRatesFragment.getNumRooms(this.fragment) == 1) || ((HotelRatesFragment.getNumRooms(this.fragment) == 2)&&(HotelRatesFragment.getAdults(this.fragment)+HotelRatesFragment.getRoom2Adults(this.fragment) == 0)) || HotelRatesFragment.getNumRooms(this.fragment)==0)
     {
       // One room is sent when there are 0 or 1 rooms, or 2 rooms whose getAdults plus
       // getRoom2Adults is 0. The room count is always "1" here, even when the panel shows 0
       // rooms.
       HotelRatesFragment.setAdultsPerRoom(this.fragment, new int[] { HotelRatesFragment.getAdults(this.fragment) });
       HotelRatesFragment.setRoomCount(this.fragment, "1");
       HotelRatesFragment.setChildrenPerRoom(this.fragment, new int[] { HotelRatesFragment.getChildren(this.fragment) });
     }
     else
     {
       // With two rooms, each array holds the first-room value and then the second-room value, for
       // example adults {2, 1}. The count is taken from the counter, which the add-room and remove-room
       // listeners keep within 0 to 2.
       HotelRatesFragment.setAdultsPerRoom(this.fragment, new int[] { HotelRatesFragment.getAdults(this.fragment), HotelRatesFragment.getRoom2Adults(this.fragment) });
       HotelRatesFragment.setChildrenPerRoom(this.fragment, new int[] { HotelRatesFragment.getChildren(this.fragment), HotelRatesFragment.getRoom2Children(this.fragment) });
       HotelRatesFragment.setRoomCount(this.fragment, String.valueOf(HotelRatesFragment.getNumRooms(this.fragment)));
     }
     
     // The reload runs after the arrays and count are set, so it sees the new values.
     HotelRatesFragment.reloadRates(this.fragment);
     Log.i("DemoHotels", "onPanelCollapsed");
   }
   
   public final void onPanelAnchored(View panel)
   {
     Log.i("DemoHotels", "onPanelAnchored");
   }
   
   public final void onPanelHidden(View panel)
   {
     Log.i("DemoHotels", "onPanelHidden");
   }
}
