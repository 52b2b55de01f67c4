/*
 * OK handler for the server-error alert in CancelReservationCallback. It only cancels the alert,
 * so the reservation detail screen stays open after a failed cancellation.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissErrorDialogListener implements DialogInterface.OnClickListener
{
    final CancelReservationCallback owner;

    /** Creates a new DismissErrorDialogListener instance. */
    DismissErrorDialogListener( CancelReservationCallback owner )
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.cancel();
    }
}
