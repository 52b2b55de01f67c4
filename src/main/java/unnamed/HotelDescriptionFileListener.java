/*
 * Background hook that logs the complete hotel description response, writes the same text to the
 * given file through the request's file cache, then returns it.
 */
package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

import java.io.File;

public final class HotelDescriptionFileListener implements HotelRequest.RunInBackgroundListener {
    /**
     * Destination for the cached description, fixed at construction.
     */
    final File file;

    public HotelDescriptionFileListener(File file) {
        this.file = file;
    }

    @Override
    public final Object RunInBackground(String s) {
        Log.d("GetCompleteHotelDescriptionResponse", s);
        HotelRequest._FileCache.WriteText(file, s);
        return s;
    }
}
