package unnamed;

import android.content.DialogInterface;

/**
 * OK handler for the service-error and request-failure alerts. It only cancels the dialog.
 */
final class ReservationErrorClickListener
  implements DialogInterface.OnClickListener
{
  final BookingCompleteListener listener;

  ReservationErrorClickListener(BookingCompleteListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    dialog.cancel();
  }
}
