package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

import java.io.File;

/**
 * Logs under the complete-availability tag, writes the response to file, and returns it unchanged.
 */
public final class AvailabilityFileListener implements HotelRequest.RunInBackgroundListener {
    final File file;

    public AvailabilityFileListener(File file) {
        this.file = file;
    }

    @Override
    public final Object RunInBackground(String s) {
        Log.d("GetCompleteAvailabilityResponse", s);
        HotelRequest._FileCache.WriteText(file, s);
        return s;
    }
}
