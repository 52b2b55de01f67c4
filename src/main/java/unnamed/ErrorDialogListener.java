/*
 * Closes the error dialog and then finishes the activity hosting the maps fragment, so dismissing
 * a load-error alert also leaves that screen.
 */
package unnamed;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
	final MapsDataLoadListener outer;

	ErrorDialogListener(MapsDataLoadListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		outer.mapsFragment.getSherlockActivity().finish();
	}
}
