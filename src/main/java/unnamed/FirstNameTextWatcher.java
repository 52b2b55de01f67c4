package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.selberio.android.hotels.reservations.ReservationActivity;
import com.selberio.android.hotels.reservations.util.Validation;

/**
 * Re-validates the first name field after each edit. The field is read from the activity; the
 * Editable argument is ignored.
 */
public final class FirstNameTextWatcher
  implements TextWatcher
{
  final ReservationActivity activity;

  public FirstNameTextWatcher(ReservationActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The earlier callbacks do nothing, so validation sees only the final text.
   */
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
    Validation.hasText(ReservationActivity.getFirstNameField(this.activity));
  }
}
