/*
 * OK handler for the alert ReservationDetailCallback shows when the detail request fails. It
 * closes the alert and then finishes the reservation detail activity.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishActivityDialogListener implements DialogInterface.OnClickListener
{
    final ReservationDetailCallback owner;

    /** Creates a new FinishActivityDialogListener instance. */
    FinishActivityDialogListener( ReservationDetailCallback owner )
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        // The alert is cancelled before finish(), so it is closed before its activity goes away.
        dialog.cancel();
        owner.activity.finish();
    }
}
