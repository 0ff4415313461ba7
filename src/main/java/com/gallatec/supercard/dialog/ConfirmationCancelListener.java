/*
 * Cancel handler: reports onCancel to the dialog's callback, then dismisses the dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class ConfirmationCancelListener implements View.OnClickListener {
	final ConfirmationDialog dialog;

	ConfirmationCancelListener(ConfirmationDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.callback.onCancel();
		dialog.dismiss();		
	}
}
