/*
 * Deletes the pack whose name the confirmation dialog holds, through CardPack.deleteCardPack with
 * the dialog's context, and closes the dialog afterwards.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

import com.gallatec.supercard.model.CardPack;

class DeleteCardPackClickListener implements View.OnClickListener {
	final ConfirmDeleteCardPackDialog dialog;

	DeleteCardPackClickListener(ConfirmDeleteCardPackDialog confirmDeleteCardPackDialog) {
		dialog = confirmDeleteCardPackDialog;
	}

	@Override
	public void onClick(final View v) {
		CardPack.deleteCardPack(dialog.context, dialog.packName);
		dialog.dismiss();
	}
}
