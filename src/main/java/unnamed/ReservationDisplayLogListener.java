package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

/**
 * Logs the reservation display response and returns the same string unchanged.
 */
public final class ReservationDisplayLogListener implements HotelRequest.RunInBackgroundListener {
    @Override
    public final Object RunInBackground(String s) {
        Log.d("GetReservationResponse", s);
        return s;
    }
}
