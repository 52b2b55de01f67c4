/*
 * Closes the data-deleted notice and relaunches the app from its launcher entry. It reaches the
 * settings activity through DeleteDataConfirmListener and that listener's preference listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

final class RestartAppListener implements DialogInterface.OnClickListener
{
    final DeleteDataConfirmListener owner;

    /** Creates a new RestartAppListener instance. */
    RestartAppListener( DeleteDataConfirmListener owner )
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.cancel();

        // Reinicia la aplicación completamente:
        Intent i = owner.owner.activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage( owner.owner.activity.getBaseContext().getPackageName() );
        // FLAG_ACTIVITY_CLEAR_TOP means that if the launch activity is already running in the
        // task, the activities above it are finished and it comes to the front.
        i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        owner.owner.activity.startActivity( i );
    }
}
