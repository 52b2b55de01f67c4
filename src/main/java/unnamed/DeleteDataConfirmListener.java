/*
 * Runs when the user confirms deleting data. It clears HotelRequest's file cache and deletes the
 * DBReservations database, then shows a non-cancelable notice whose OK button restarts the app
 * through RestartAppListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.settings.SettingsActivity;

final class DeleteDataConfirmListener implements DialogInterface.OnClickListener
{
    /**
     * Links back to the preference listener. RestartAppListener reaches the settings activity
     * through owner.owner.
     */
    final DeleteDataPreferenceClickListener owner;

    /** Creates a new DeleteDataConfirmListener instance. */
    DeleteDataConfirmListener( DeleteDataPreferenceClickListener owner )
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        HotelRequest._FileCache.clear();
        owner.activity.getBaseContext().deleteDatabase( "DBReservations" );

        // The data is already removed when this notice appears. Because the notice cannot be
        // cancelled, OK and the restart are the only way out of it.
        AlertDialog.Builder builder = new AlertDialog.Builder( owner.activity );
        builder.setMessage( SettingsActivity.resourcesOf(owner.activity).getString( R.string.all_data_deleted ) )
                .setTitle( SettingsActivity.resourcesOf(owner.activity).getString( R.string.alert ) )
                .setCancelable( false )
                .setNeutralButton( SettingsActivity.resourcesOf(owner.activity).getString( R.string.ok ),
                                   new RestartAppListener( this ) );
        AlertDialog alert = builder.create();
        alert.show();
    }
}
