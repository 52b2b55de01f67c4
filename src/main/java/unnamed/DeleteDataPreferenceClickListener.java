/*
 * Asks for confirmation before deleting the app's data when the settings preference is clicked.
 * Confirm hands off to DeleteDataConfirmListener, which does the deletion and restart. Discard
 * goes to DeleteDataCancelListener, which does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.settings.SettingsActivity;

public final class DeleteDataPreferenceClickListener
       implements Preference.OnPreferenceClickListener
{
    /**
     * DeleteDataConfirmListener and RestartAppListener reach the activity through their owner
     * fields to build the notice and start the relaunch.
     */
    final SettingsActivity activity;

    /** Creates a new DeleteDataPreferenceClickListener instance. */
    public DeleteDataPreferenceClickListener( SettingsActivity activity )
    {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onPreferenceClick( Preference preference )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        builder.setMessage( SettingsActivity.resourcesOf(activity).getString( R.string.delete_data_confim ) )
                .setTitle( SettingsActivity.resourcesOf(activity).getString( R.string.confirmation ) )
                .setPositiveButton( SettingsActivity.resourcesOf(activity).getString( R.string.confirm ),
                                    new DeleteDataConfirmListener( this ) )
                .setNegativeButton( SettingsActivity.resourcesOf(activity).getString( R.string.discard ),
                                    new DeleteDataCancelListener( this ) );
        AlertDialog alert = builder.create();
        alert.show();
        // Returning true reports the click as handled. The deletion itself waits for the positive
        // button.
        return true;
    }
}
