/*
 * Re-validates the phone field after each edit. The field is read from the activity, the Editable
 * argument is ignored, and the before and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.selberio.android.hotels.reservations.ReservationActivity;
import com.selberio.android.hotels.reservations.util.Validation;

public final class PhoneTextWatcher
  implements TextWatcher
{
  final ReservationActivity activity;

  public PhoneTextWatcher(ReservationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    // Passes true as the second argument to isPhoneNumber; no return value is used here.
    Validation.isPhoneNumber(ReservationActivity.getPhoneField(this.activity), true);
  }
}
