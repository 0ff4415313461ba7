/*
 * Dismisses the card-deletion confirmation dialog on click and never calls its
 * DeleteCardsListener, so no cards are deleted.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class CancelDeleteClickListener implements View.OnClickListener {
	final ConfirmDeleteCardsDialog dialog;

	CancelDeleteClickListener(ConfirmDeleteCardsDialog confirmDeleteCardsDialog) {
		dialog = confirmDeleteCardsDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
