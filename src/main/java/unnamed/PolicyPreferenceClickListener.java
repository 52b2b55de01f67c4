/*
 * Shows the private-data policy text in a dialog when a settings preference is clicked. Each click
 * writes the policy title and text into the given dialog and TextView, then shows the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.preference.Preference;
import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.settings.SettingsActivity;

public final class PolicyPreferenceClickListener
       implements Preference.OnPreferenceClickListener
{
    final SettingsActivity activity;
    final Dialog dialog;
    final TextView textView;

    /** Creates a new PolicyPreferenceClickListener instance. */
    public PolicyPreferenceClickListener( SettingsActivity activity, Dialog dialog, TextView textView )
    {
        this.activity = activity;
        this.dialog = dialog;
        this.textView = textView;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onPreferenceClick( Preference preference )
    {
        // The title and text are set before show(), so the dialog opens with this content.
        // Returning true reports the click as handled.
        dialog.setTitle( SettingsActivity.resourcesOf(activity).getString( R.string.policy_title ) );
        textView.setText( R.string.policy_privatedata );
        dialog.show();
        return true;
    }
}
