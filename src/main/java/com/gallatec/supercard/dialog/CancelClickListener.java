/*
 * Closes the pack-deletion confirmation dialog on click without deleting anything, since only
 * dismiss is called.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ConfirmDeleteCardPackDialog dialog;

	CancelClickListener(ConfirmDeleteCardPackDialog confirmDeleteCardPackDialog) {
		dialog = confirmDeleteCardPackDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
