package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

/**
 * Only logs the complete availability response; the string passes through unchanged.
 */
public final class CompleteAvailabilityTraceListener implements HotelRequest.RunInBackgroundListener {
    @Override
    public final Object RunInBackground(String s) {
        Log.d("GetCompleteAvailabilityResponse", s);
        return s;
    }
}
