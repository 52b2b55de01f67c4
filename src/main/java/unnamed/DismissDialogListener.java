/*
 * OK handler for the new-reservation success alert in ReservationDetailCallback. It only cancels
 * the alert and leaves the detail screen open.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
    final ReservationDetailCallback owner;

    /** Creates a new DismissDialogListener instance. */
    DismissDialogListener( ReservationDetailCallback owner )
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
