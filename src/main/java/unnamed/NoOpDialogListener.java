/*
 * Button handler that does nothing when clicked. A dialog button using it only closes, which
 * AlertDialog does by default after any button click.
 */
package unnamed;

import android.content.DialogInterface;

import com.selberio.android.hotels.reservations.ReservationDetailActivity;

public final class NoOpDialogListener
       implements DialogInterface.OnClickListener
{
    final ReservationDetailActivity activity;

    /** Creates a new NoOpDialogListener instance. */
    public NoOpDialogListener( ReservationDetailActivity activity )
    {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        // No hacer nada.
    }
}
