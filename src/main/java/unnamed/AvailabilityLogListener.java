/*
 * Background hook for a hotel request that logs the availability response text at debug level and
 * returns it unchanged.
 */
package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

public final class AvailabilityLogListener implements HotelRequest.RunInBackgroundListener {
    @Override
    public final Object RunInBackground(String s) {
        Log.d("GetHotelAvailabilityResponse", s);
        return s;
    }
}
