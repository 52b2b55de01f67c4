package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

/**
 * Logs the reservation response and returns the same string unchanged.
 */
public final class ReservationLogListener implements HotelRequest.RunInBackgroundListener {
    @Override
    public final Object RunInBackground(String s) {
        Log.d("DoReservationResponse", s);
        return s;
    }
}
