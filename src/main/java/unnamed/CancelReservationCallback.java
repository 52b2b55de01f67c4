/*
 * Handles the reply to the cancel request started by CancelReservationClickListener. It closes
 * that listener's progress dialog and parses the JSON reply into a HotelCancelRSContainer stored
 * on ReservationDetailActivity. It then either shows the server's error, or, when a cancellation
 * number came back, marks the reservation cancelled in the local SQLite table and shows a
 * confirmation whose OK button finishes the activity. The activity and the reservation number are
 * both reached through the outer listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_Cancel_RS.HotelCancelRSContainer;
import com.selberio.android.connectivity.request.HotelRequest.OnRequestCompleteListener;
import com.selberio.android.hotels.reservations.ReservationDetailActivity;
import com.selberio.android.hotels.reservations.util.ReservationsHelper;

final class CancelReservationCallback implements OnRequestCompleteListener
{
    /**
     * Gives access to the ReservationDetailActivity. FinishAfterCancelListener also reaches the
     * activity through this field.
     */
    final CancelReservationClickListener outer;
    /**
     * The progress dialog opened by the outer listener before the request was sent.
     */
    final ProgressDialog dialog;

    /** Creates a new CancelReservationCallback instance. */
    CancelReservationCallback( CancelReservationClickListener outer, ProgressDialog progressDialog )
    {
        this.outer = outer;
        this.dialog = progressDialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onRequestComplete( boolean error, Object serializedObject )
    {
        // On success serializedObject must be the JSON string of a HotelCancelRSContainer. Request
        // errors, and responses with neither an error nor a cancellation number, show no alert;
        // every path closes the progress dialog.
        dialog.dismiss();
        if( !error )
        {
            // The parsed reply is stored on the activity, and every check below reads it back
            // through getCancelResponse.
            ReservationDetailActivity.setCancelResponse(
                    outer.activity,
                    ReservationDetailActivity.getGson( outer.activity ).fromJson( (String)serializedObject,
                                                                                  HotelCancelRSContainer.class ) );
            if( ReservationDetailActivity.getCancelResponse( outer.activity ).getHotel_Cancel_RS() != null )
            {
                // An error block takes precedence, so when it is present the cancellation number
                // is not checked.
                if( ReservationDetailActivity.getCancelResponse( outer.activity ).getHotel_Cancel_RS().getError() != null )
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder( outer.activity );
                    // The message is the localized error prefix, then the server message, then the
                    // code in parentheses with no space before the bracket, e.g. prefix + "Not
                    // available(42)".
                    builder.setMessage(
                            outer.activity.resources.getString( R.string.reservation_error )
                                    + ReservationDetailActivity.getCancelResponse( outer.activity ).getHotel_Cancel_RS().getError()
                                            .getMessage()
                                    + "("
                                    + ReservationDetailActivity.getCancelResponse( outer.activity ).getHotel_Cancel_RS().getError()
                                            .getErrorCode()
                                    + ")" ).setTitle( "ERROR" ).setCancelable( false )
                            .setNeutralButton( outer.activity.resources.getString( R.string.ok ), new DismissErrorDialogListener( this ) );
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else if( ReservationDetailActivity.getCancelResponse( outer.activity ).getHotel_Cancel_RS().getHotelCancel() != null
                                && ReservationDetailActivity.getCancelResponse( outer.activity ).getHotel_Cancel_RS().getHotelCancel()
                                        .getCXNumber() != null )
                {
                    // Actualiza el estado de la reservación en la base de datos local.
                    ReservationsHelper reservationsHelper = new ReservationsHelper( outer.activity, "DBReservations",
                                                                                    null, 1 );
                    // The helper opens DBReservations, version 1, which is the database name
                    // DeleteDataConfirmListener deletes.
                    SQLiteDatabase database = reservationsHelper.getWritableDatabase();
                    // If no writable database is returned, the local row is left as it is, but the
                    // confirmation is still shown.
                    if( database != null )
                    {
                        // Status 3 is the value ReservationDetailCallback treats as cancelled. The
                        // key is the ReservationNumber extra the outer listener sent to the
                        // server, bound as a parameter rather than concatenated into the SQL.
                        database.execSQL( "UPDATE reservations SET status = 3 WHERE confirm_number = ?",
                                          new Object[] { outer.activity.getIntent().getExtras()
                                                                 .getString( "ReservationNumber" ) } );
                        database.close();
                    }

                    // OK closes this alert and finishes the detail activity through
                    // FinishAfterCancelListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder( outer.activity );
                    builder.setMessage( outer.activity.resources.getString( R.string.cancellation_ok ) )
                            .setTitle( outer.activity.resources.getString( R.string.alert ) ).setCancelable( false )
                            .setNeutralButton( outer.activity.resources.getString( R.string.ok ), new FinishAfterCancelListener( this ) );
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }
    }
}
