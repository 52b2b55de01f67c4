/*
 * Handles the reply to a booking request: on success the JSON reply is parsed into a
 * Package_Booking_RS and stored on the activity. If the reply carries an error object, or the
 * request itself failed, an alert with an OK button is shown. Otherwise the itinerary is saved in
 * the local reservations database and the detail screen is opened for it. The progress dialog is
 * dismissed on every path. The arrival date and hotel name are used only for the saved row.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Package_Booking.Package_Booking_RS;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.reservations.ReservationActivity;
import com.selberio.android.hotels.reservations.ReservationDetailActivity;
import com.selberio.android.hotels.reservations.util.ReservationsHelper;

public final class BookingCompleteListener implements HotelRequest.OnRequestCompleteListener
{
	final ReservationActivity activity;
	final ProgressDialog dialog;
	final String arrivalDate;
	final String hotelName;

	public BookingCompleteListener(ReservationActivity activity, ProgressDialog dialog, String arrivalDate, String hotelName)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.arrivalDate = arrivalDate;
		this.hotelName = hotelName;
	}

	@Override
	public final void onRequestComplete(boolean error, Object result)
	{
		if (!error)
		{
			// On a non-error completion the result is cast to String and parsed as JSON. The
			// parsed container is stored on the activity, and the later reads go back through
			// getBookingContainer.
			ReservationActivity.setBookingContainer(this.activity, ReservationActivity.getGson(this.activity).fromJson((String) result, Package_Booking_RS.class));

			// A non-null error object in the reply counts as a failure even though the request
			// itself succeeded.
			if (ReservationActivity.getBookingContainer(this.activity).getPackage_BookingRs().getError() != null)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				// The message is the localized prefix, then the service message, then the code in
				// parentheses; message "X" with code "7" shows prefix + "X(7)". It is not
				// cancelable, so only the OK button closes it.
				builder.setMessage(this.activity.resources.getString(R.string.reservation_error) + ReservationActivity.getBookingContainer(this.activity).getPackage_BookingRs().getError().getMessage() + "(" + ReservationActivity.getBookingContainer(this.activity).getPackage_BookingRs().getError().getErrorCode() + ")").setTitle("ERROR").setCancelable(false).setNeutralButton(this.activity.resources.getString(R.string.ok), new ReservationErrorClickListener(this));

				AlertDialog alert = builder.create();
				alert.show();

				this.dialog.dismiss();
			}
			else
			{
				String itineraryNumber = ReservationActivity.getBookingContainer(this.activity).getPackage_BookingRs().getResponse().getItineraryNumber();

				// Opens the helper for database "DBReservations" at version 1.
				ReservationsHelper reservationsHelper = new ReservationsHelper(this.activity, "DBReservations", null, 1);
				SQLiteDatabase db = reservationsHelper.getWritableDatabase();

				// If no writable database is returned, the insert is skipped but the detail screen
				// still opens.
				if (db != null)
				{
					// Bound arguments: itinerary, arrival date, hotel name, then a literal 1 in the fourth
					// column. String.valueOf stores a null as "null".
					db.execSQL("INSERT INTO reservations VALUES (?, ?, ?, 1)", new Object[] { String.valueOf(itineraryNumber), String.valueOf(this.arrivalDate), String.valueOf(this.hotelName) });

					db.close();
				}

				Intent intent = new Intent().setClass(this.activity, ReservationDetailActivity.class);
				Bundle bundle = new Bundle();

				// The detail screen receives the itinerary number and a flag marking it as a new
				// reservation.
				bundle.putString("ReservationNumber", itineraryNumber);
				bundle.putBoolean("IsNewReservation", true);
				intent.putExtras(bundle);
				this.dialog.dismiss();

				// The result is set before finish() so the caller receives it.
				this.activity.setResult(Activity.RESULT_OK, null);
				// The reservation screen finishes before the detail activity starts, so it is not
				// left under the detail screen.
				this.activity.finish();
				this.activity.startActivity(intent);
			}
		}
		else
		{
			// The request failed outright: there is nothing to parse, so a generic message is
			// shown.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setMessage(this.activity.resources.getString(R.string.reservation_no_process)).setTitle("ERROR").setCancelable(false).setNeutralButton(this.activity.resources.getString(R.string.ok), new ReservationErrorClickListener(this));

			AlertDialog alert = builder.create();
			alert.show();

			this.dialog.dismiss();
		}
	}
}
