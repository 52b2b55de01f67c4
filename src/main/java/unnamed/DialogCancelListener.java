/*
 * Dialog button handler whose click only cancels the dialog; the stored activity reference is kept
 * but the click does not use it.
 */
package unnamed;

import android.content.DialogInterface;

import com.selberio.android.hotels.hotels.HotelActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    final HotelActivity activity;

    public DialogCancelListener(HotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
