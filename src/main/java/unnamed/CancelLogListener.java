/*
 * Background hook for a hotel request that logs the cancel response text at debug level and
 * returns it unchanged.
 */
package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

public final class CancelLogListener implements HotelRequest.RunInBackgroundListener {
    @Override
    public final Object RunInBackground(String s) {
        Log.d("DoCancelResponse", s);
        return s;
    }
}
