package unnamed;

import android.content.DialogInterface;

/**
 * Closes the connection error dialog and finishes the hosting activity.
 */
final class ConnectionErrorDialogListener implements DialogInterface.OnClickListener {
	final MapsDataLoadListener outer;

	ConnectionErrorDialogListener(MapsDataLoadListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		outer.mapsFragment.getSherlockActivity().finish();
	}
}
