/*
 * Click handler that submits the reservation by calling ReservationActivity.submitReservation on
 * the activity it was built with; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.reservations.ReservationActivity;

public final class ReservationClickListener
  implements View.OnClickListener
{
  final ReservationActivity activity;

  public ReservationClickListener(ReservationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    ReservationActivity.submitReservation(this.activity);
  }
}
