/*
 * Ok handler: reports onConfirm to the dialog's callback, then dismisses the dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class ConfirmationOkListener implements View.OnClickListener {
	final ConfirmationDialog dialog;

	ConfirmationOkListener(ConfirmationDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.callback.onConfirm();
		dialog.dismiss();		
	}
}
