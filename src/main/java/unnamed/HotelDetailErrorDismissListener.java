/*
 * Neutral-button handler for the hotel detail error alert: it cancels the alert and then finishes
 * the detail activity held by the owning response listener.
 */
package unnamed;

import android.content.DialogInterface;

final class HotelDetailErrorDismissListener implements DialogInterface.OnClickListener {
    final HotelDetailResponseListener owner;

    HotelDetailErrorDismissListener(HotelDetailResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.finish();
    }
}
