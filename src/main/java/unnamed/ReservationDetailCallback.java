/*
 * Fills the reservation detail screen from the reply to a display request. On success it parses
 * the JSON reply into a HotelDisplayRSContainer stored on ReservationDetailActivity and writes
 * confirmation, status, hotel, dates, guest counts, room, customer and price fields into the given
 * TextViews. For a cancelled reservation it also updates the local SQLite row and hides the cancel
 * menu item. On a request error it shows an alert whose OK button finishes the activity. The
 * activity's menu must already exist, and its intent must carry extras.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_Display_RS.CustomerData;
import com.selberio.android.connectivity.data.Hotel_Display_RS.HotelDisplayRSContainer;
import com.selberio.android.connectivity.data.Hotel_Display_RS.ReservationData;
import com.selberio.android.connectivity.data.Hotel_Display_RS.RoomData;
import com.selberio.android.connectivity.data.Hotel_Display_RS.RoomsData;
import com.selberio.android.connectivity.request.HotelRequest.OnRequestCompleteListener;
import com.selberio.android.hotels.reservations.ReservationDetailActivity;
import com.selberio.android.hotels.reservations.util.ReservationsHelper;

import java.text.DecimalFormat;
import java.util.Locale;

public final class ReservationDetailCallback implements OnRequestCompleteListener
{
    final ReservationDetailActivity activity;
    /**
     * One target view per displayed field, all filled in onRequestComplete. Each one must be
     * non-null for the success path to complete.
     */
    final TextView confirmNumberView, statusView, cancelCodeView, hotelNameView, hotelAddressView, checkInView,
            checkOutView, adultsView, childrenView, roomCountView, roomNameView, guestNameView, emailView,
            ratePlanView, totalView, taxesView, grandTotalView, phoneView;
    /**
     * Dismissed once a successful reply has been written to the views.
     */
    final ProgressDialog progressDialog;

    /** Creates a new ReservationDetailCallback instance. */
    public ReservationDetailCallback( ReservationDetailActivity activity, TextView confirmNumberView,
            TextView statusView,
            TextView cancelCodeView,
            TextView hotelNameView,
            TextView hotelAddressView,
            TextView checkInView,
            TextView checkOutView,
            TextView adultsView,
            TextView childrenView,
            TextView roomCountView,
            TextView roomNameView,
            TextView guestNameView,
            TextView emailView,
            TextView ratePlanView,
            TextView totalView,
            TextView taxesView,
            TextView grandTotalView,
            TextView phoneView,
            ProgressDialog progressDialog )
    {
        this.activity = activity;
        this.confirmNumberView = confirmNumberView;
        this.statusView = statusView;
        this.cancelCodeView = cancelCodeView;
        this.hotelNameView = hotelNameView;
        this.hotelAddressView = hotelAddressView;
        this.checkInView = checkInView;
        this.checkOutView = checkOutView;
        this.adultsView = adultsView;
        this.childrenView = childrenView;
        this.roomCountView = roomCountView;
        this.roomNameView = roomNameView;
        this.guestNameView = guestNameView;
        this.emailView = emailView;
        this.ratePlanView = ratePlanView;
        this.totalView = totalView;
        this.taxesView = taxesView;
        this.grandTotalView = grandTotalView;
        this.phoneView = phoneView;
        this.progressDialog = progressDialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onRequestComplete( boolean error, Object serializedObject )
    {
        // On success, serializedObject must be the JSON string of a HotelDisplayRSContainer, or
        // the cast throws. A null parse result leaves every view unchanged and closes the
        // progress dialog.
        if( !error )
        {
            // The parsed reply is stored on the activity and read back through getDisplayResponse
            // for every step below.
            ReservationDetailActivity.setDisplayResponse(
                    activity,
                    ReservationDetailActivity.getGson( activity ).fromJson( (String)serializedObject,
                                                                            HotelDisplayRSContainer.class ) );

            if( ReservationDetailActivity.getDisplayResponse( activity ) != null )
            {
                // The reply must hold Hotel_Display_RS and its HotelDisplay. The reservation,
                // customer and rooms parts read here feed every field below.
                ReservationData reservation = ReservationDetailActivity.getDisplayResponse( activity )
                        .getHotel_Display_RS().getHotelDisplay().getReservation();
                CustomerData customer = ReservationDetailActivity.getDisplayResponse( activity )
                        .getHotel_Display_RS().getHotelDisplay().getCustomer();
                RoomsData rooms = ReservationDetailActivity.getDisplayResponse( activity )
                        .getHotel_Display_RS().getHotelDisplay().getRooms();

                confirmNumberView.setText( activity.resources.getString( R.string.numero ) + " " + reservation.getConfirmNumber() );
                // Status is compared as a string. "1" shows the active label in green and hides
                // the cancellation code. "3" shows the cancelled label in red with the
                // cancellation number. Any other value leaves both views as the layout had them.
                if( reservation.getStatus().equals( "1" ) )
                {
                    statusView.setTextColor( Color.GREEN );
                    statusView
                            .setText( activity.resources.getString( R.string.str_status ) + " "
                                    + activity.resources.getString( R.string.activa ) );
                    cancelCodeView.setVisibility( View.GONE );
                }
                else if( reservation.getStatus().equals( "3" ) )
                {
                    statusView.setTextColor( Color.RED );
                    statusView.setText( activity.resources.getString( R.string.str_status ) + " "
                                                    + activity.resources.getString( R.string.cancelada ) );
                    cancelCodeView.setText( activity.resources.getString( R.string.cancellation_code ) + " "
                                                    + reservation.getCXNumber() );

                    // Actualiza el estado de la reservación en la base de datos local.
                    ReservationsHelper reservationsHelper = new ReservationsHelper( activity, "DBReservations",
                                                                                    null, 1 );
                    // Status 3 matches the value CancelReservationCallback writes after a cancel.
                    // The key is the ReservationNumber extra, bound as a parameter, and nothing is
                    // written if no writable database is returned.
                    SQLiteDatabase database = reservationsHelper.getWritableDatabase();
                    if( database != null )
                    {
                        database.execSQL( "UPDATE reservations SET status = 3 WHERE confirm_number = ?",
                                          new Object[] { activity.getIntent().getExtras().getString( "ReservationNumber" ) } );
                        database.close();
                    }

                    // Hides the cancel action for a reservation that is already cancelled.
                    // activity.menu must be created before the reply arrives, or findItem is
                    // called on null.
                    activity.menu.findItem( R.id.action_cancel ).setVisible( false );
                }
                hotelNameView.setText( reservation.getHotelName() );
                hotelAddressView.setText( reservation.getHotelAddress() );
                checkInView.setText( reservation.getCheckInDate() );
                checkOutView.setText( reservation.getCheckOutDate() );
                // Adults and children are summed over all rooms, each parsed from a string. For
                // example, rooms with 2 and 1 adults and with 0 and 2 children give 3 and 2. A
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                int adults = 0, children = 0;
                for( RoomData room : rooms.getRoom() )
                {
                    adults += Integer.parseInt( room.getAdults() );
                    children += Integer.parseInt( room.getChildren() );
                }
                adultsView.setText( Integer.toString( adults ) );
                childrenView.setText( Integer.toString( children ) );
                // The room count is the list size, but only the first room's name is shown, so the
                // list must hold at least one room.
                roomCountView.setText( Integer.toString( rooms.getRoom().size() ) );
                roomNameView.setText( rooms.getRoom().get( 0 ).getNameRoom() );
                guestNameView.setText( customer.getFirstName() + " " + customer.getLastName() );
                emailView.setText( customer.getEmail() );
                ratePlanView.setText( reservation.getRatePlanName() );
                // Locale.US fixes comma grouping and a dot decimal separator whatever the device
                // locale is. The pattern adds a literal "$ " prefix and always shows two decimals.
                DecimalFormat decimalFormat = (DecimalFormat)DecimalFormat.getNumberInstance( Locale.US );
                decimalFormat.applyPattern( "$ ###,###,##0.00" );
                // The currency code is appended with no space. With AltTotal "1234.5", AltTaxes
                // "197.52" and AltMoney "USD", the views show total "$ 1,234.50USD", taxes "$
                // 197.52USD" and grand total "$ 1,432.02USD".
                totalView.setText( decimalFormat.format( Double.parseDouble( reservation.getAltTotal() ) ) + reservation.getAltMoney() );
                taxesView.setText( decimalFormat.format( Double.parseDouble( reservation.getAltTaxes() ) ) + reservation.getAltMoney() );
                // The grand total is computed here as total plus taxes in double arithmetic, not
                // read from the reply, and is then formatted like the other amounts.
                grandTotalView.setText( decimalFormat.format( Double.parseDouble( reservation.getAltTotal() )
                        + Double.parseDouble( reservation.getAltTaxes() ) ) + reservation.getAltMoney() );
                phoneView.setText( customer.getPhoneHome() );

                // Only a newly created reservation gets the success alert. getBoolean returns
                // false when the IsNewReservation extra is absent.
                if( activity.getIntent().getExtras().getBoolean( "IsNewReservation" ) )
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder( activity );
                    builder.setMessage( activity.resources.getString( R.string.reservation_success ) )
                            .setTitle( activity.resources.getString( R.string.alert ) ).setCancelable( false )
                            .setNeutralButton( activity.resources.getString( R.string.ok ), new DismissDialogListener( this ) );
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
            // Reached after the fields are set, and also when the parse gave null, so the dialog
            // closes either way on success.
            progressDialog.dismiss();
        }
        else
        {
            // A request failure shows an alert that cannot be cancelled. Its OK button finishes
            // the detail activity through FinishActivityDialogListener.
            AlertDialog.Builder builder = new AlertDialog.Builder( activity );
            builder.setMessage( activity.resources.getString( R.string.cancellation_error ) )
                    .setTitle( activity.resources.getString( R.string.alert ) ).setCancelable( false )
                    .setNeutralButton( activity.resources.getString( R.string.ok ), new FinishActivityDialogListener( this ) );
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
