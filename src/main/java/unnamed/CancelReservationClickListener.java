/*
 * Starts cancelling the reservation shown in ReservationDetailActivity when a dialog button is
 * clicked. It shows a progress dialog and sends the cancel request, and CancelReservationCallback
 * handles the reply.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.reservations.ReservationDetailActivity;

public final class CancelReservationClickListener implements DialogInterface.OnClickListener
{
    final ReservationDetailActivity activity;

    /** Creates a new CancelReservationClickListener instance. */
    public CancelReservationClickListener( ReservationDetailActivity activity )
    {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        // The dialog is indeterminate and not cancelable, so the user waits until
        // CancelReservationCallback dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show( activity, null, activity.resources.getString( R.string.please_wait ), true, false );

        // The reservation number comes from the activity's ReservationNumber extra. The callback
        // uses the same extra to update the local row.
        HotelRequest.DoCancel( activity.getIntent().getExtras().getString( "ReservationNumber" ),
                               new CancelReservationCallback( this, progressDialog ) );
    }
}
