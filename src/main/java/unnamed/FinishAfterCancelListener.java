/*
 * OK handler for the cancellation-succeeded alert in CancelReservationCallback. It closes the
 * alert and then finishes the ReservationDetailActivity reached through the outer click listener.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishAfterCancelListener implements DialogInterface.OnClickListener
{
    final CancelReservationCallback owner;

    /** Creates a new FinishAfterCancelListener instance. */
    FinishAfterCancelListener( CancelReservationCallback owner )
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.cancel();
        owner.outer.activity.finish();
    }
}
