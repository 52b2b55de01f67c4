/*
 * The negative-button handler of the delete-data confirmation does nothing. Declining therefore
 * deletes no data, and the alert closes as AlertDialog buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteDataCancelListener implements DialogInterface.OnClickListener
{
    final DeleteDataPreferenceClickListener owner;

    /** Creates a new DeleteDataCancelListener instance. */
    DeleteDataCancelListener( DeleteDataPreferenceClickListener owner )
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
    }
}
