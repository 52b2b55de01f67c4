/*
 * Dialog button handler for SettingsActivity. It dismisses the dialog and then calls
 * SettingsActivity.invokeSuperBackPressed on the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.selberio.android.hotels.settings.SettingsActivity;

public final class RefreshSettingsDialogListener
       implements DialogInterface.OnClickListener
{
    final SettingsActivity activity;

    /** Creates a new RefreshSettingsDialogListener instance. */
    public RefreshSettingsDialogListener( SettingsActivity activity )
    {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        // The dialog is dismissed first, so it is closed before the activity handles the back
        // step.
        dialog.dismiss();
        SettingsActivity.invokeSuperBackPressed( activity );
    }
}
