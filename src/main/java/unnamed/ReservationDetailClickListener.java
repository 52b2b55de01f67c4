/*
 * Click handler that calls ReservationDetailActivity.onDetailClick on the activity it was built
 * with; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.selberio.android.hotels.reservations.ReservationDetailActivity;

public final class ReservationDetailClickListener
  implements View.OnClickListener
{
  final ReservationDetailActivity activity;

  public ReservationDetailClickListener(ReservationDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    ReservationDetailActivity.onDetailClick(this.activity);
  }
}
