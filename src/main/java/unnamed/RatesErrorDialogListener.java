/*
 * Handles the rates error dialog's button by cancelling the dialog and finishing the hosting
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

final class RatesErrorDialogListener implements DialogInterface.OnClickListener {

	final RatesRequestCompleteListener owner;
	
	RatesErrorDialogListener(RatesRequestCompleteListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		this.owner.fragment.getSherlockActivity().finish();
	}
}
