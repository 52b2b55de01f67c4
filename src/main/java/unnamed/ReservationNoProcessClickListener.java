package unnamed;

import android.content.DialogInterface;

/**
 * OK handler for the request-failure alert. It only cancels the dialog.
 */
final class ReservationNoProcessClickListener
  implements DialogInterface.OnClickListener
{
  final BookingCompleteListener listener;

  ReservationNoProcessClickListener(BookingCompleteListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    dialog.cancel();
  }
}
