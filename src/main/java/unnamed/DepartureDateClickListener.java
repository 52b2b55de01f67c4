/*
 * Opens a departure-date calendar dialog on click. It wires a new CaldroidFragment to a
 * DepartureCalendarListener, which writes the chosen date back through this object's view and
 * formats. Unlike the arrival listener it holds no Calendar, because picking a departure never
 * shifts another date.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.selberio.android.hotels.hotels.HotelRatesFragment;

import java.text.SimpleDateFormat;

public final class DepartureDateClickListener implements View.OnClickListener {
    
    final HotelRatesFragment fragment;
    final TextView dateView;
    final SimpleDateFormat displayFormat;
    final SimpleDateFormat apiFormat;
    
    public DepartureDateClickListener(HotelRatesFragment fragment, TextView dateView, SimpleDateFormat displayFormat, SimpleDateFormat apiFormat) {
        this.fragment = fragment;
        this.dateView = dateView;
        this.displayFormat = displayFormat;
        this.apiFormat = apiFormat;
    }
    
    public final void onClick(View v)
    {
    	final CaldroidFragment dialogCaldroidFragment = new CaldroidFragment();
        final DepartureCalendarListener listener = new DepartureCalendarListener(this, dialogCaldroidFragment);
        dialogCaldroidFragment.setArguments(fragment.InitializeCalendar(fragment.resources.getString(R.string.departure)));
        // The earliest selectable day is the stored check-in date, read as yyyyMMdd. This pattern
        // must match how check-in is written, which is through apiFormat.
        dialogCaldroidFragment.setMinDateFromString(HotelRatesFragment.getCheckInDate(fragment), "yyyyMMdd");
        dialogCaldroidFragment.setCaldroidListener(listener);
        dialogCaldroidFragment.show(fragment.getActivity().getSupportFragmentManager(),"DEPARTURE_CALENDAR");
    }
}
