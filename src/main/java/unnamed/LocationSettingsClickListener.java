/*
 * Dialog button handler that opens the system location source settings with request code 0, so the
 * activity's onActivityResult runs on return; the handler itself does not close the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selberio.android.hotels.hotels.HotelActivity;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final HotelActivity activity;

    public LocationSettingsClickListener(HotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }
}
