/*
 * Background hook that logs the complete availability response, writes the same text to the given
 * file through the request's file cache, then returns it unchanged.
 */
package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

import java.io.File;

public final class CompleteAvailabilityFileListener implements HotelRequest.RunInBackgroundListener {
    /**
     * Destination for the cached response, fixed at construction.
     */
    final File file;

    public CompleteAvailabilityFileListener(File file) {
        this.file = file;
    }

    @Override
    public final Object RunInBackground(String s) {
        Log.d("GetCompleteAvailabilityResponse", s);
        HotelRequest._FileCache.WriteText(file, s);
        return s;
    }
}
