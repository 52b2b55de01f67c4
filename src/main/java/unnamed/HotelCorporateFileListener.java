package unnamed;

import android.util.Log;

import com.selberio.android.connectivity.request.HotelRequest;

import java.io.File;

/**
 * Logs the hotel corporate response, writes it to the given file, and returns it unchanged.
 */
public final class HotelCorporateFileListener implements HotelRequest.RunInBackgroundListener {
    final File file;

    public HotelCorporateFileListener(File file) {
        this.file = file;
    }

    @Override
    public final Object RunInBackground(String s) {
        Log.d("GetHotelCorporateResponse", s);
        HotelRequest._FileCache.WriteText(file, s);
        return s;
    }
}
