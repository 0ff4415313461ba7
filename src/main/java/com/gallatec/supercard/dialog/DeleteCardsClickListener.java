/*
 * Confirms deletion by calling the dialog's DeleteCardsListener, which performs the delete, and
 * then dismisses the confirmation dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class DeleteCardsClickListener implements View.OnClickListener {
	final ConfirmDeleteCardsDialog dialog;

	DeleteCardsClickListener(ConfirmDeleteCardsDialog confirmDeleteCardsDialog) {
		dialog = confirmDeleteCardsDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.listener.onDeleteCards();
		dialog.dismiss();
	}
}
