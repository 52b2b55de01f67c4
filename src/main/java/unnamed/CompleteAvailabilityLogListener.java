/*
 * Background hook that logs the complete availability response at debug level and returns the text
 * unchanged for later handling.
 */
package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

public final class CompleteAvailabilityLogListener implements HotelRequest.RunInBackgroundListener {
    @Override
    public final Object RunInBackground(String s) {
        Log.d("GetCompleteAvailabilityResponse", s);
        return s;
    }
}
