/*
 * Opens a calendar dialog for choosing the arrival date when its view is clicked. Each click
 * builds a new CaldroidFragment and an ArrivalCalendarListener bound to it, configures the dialog
 * from the fragment and shows it. The listener later reads this object's fields to update the two
 * date views and the fragment's dates.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ArrivalDateClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    final TextView dateView;
    final SimpleDateFormat displayFormat;
    final SimpleDateFormat apiFormat;
    /**
     * Shared with the arrival listener, which sets and shifts it to compute a new check-out date.
     */
    final Calendar calendar;
    final TextView departureView;
    
    public ArrivalDateClickListener(HotelRatesFragment fragment, TextView dateView, SimpleDateFormat displayFormat, SimpleDateFormat apiFormat, Calendar calendar, TextView departureView) {
        this.fragment = fragment;
        this.dateView = dateView;
        this.displayFormat = displayFormat;
        this.apiFormat = apiFormat;
        this.calendar = calendar;
        this.departureView = departureView;
    }
    
    public final void onClick(View v) {	
    	final CaldroidFragment dialogCaldroidFragment = new CaldroidFragment();
        final ArrivalCalendarListener listener = new ArrivalCalendarListener(this, dialogCaldroidFragment);
        
        dialogCaldroidFragment.setArguments(fragment.InitializeCalendar(fragment.resources.getString(R.string.arrival)));
        dialogCaldroidFragment.setCaldroidListener(listener);
        // Days before the fragment's current date cannot be picked; the date string is read with
        // the yyyyMMdd pattern.
        dialogCaldroidFragment.setMinDateFromString(HotelRatesFragment.getCurrentDate(fragment), "yyyyMMdd");
        // The tag identifies this dialog in the activity's fragment manager.
        dialogCaldroidFragment.show(fragment.getActivity().getSupportFragmentManager(),"ARRIVAL_CALENDAR");
      }
}
