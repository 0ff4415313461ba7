/*
 * Ok handler that dismisses the error dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class ErrorDialogListener implements View.OnClickListener {
	final ErrorDialog dialog;
	
	ErrorDialogListener(ErrorDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();		
	}
}
