/*
 * Dismisses the create-pack dialog, then asks its callback to import from Flashcard Exchange.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class ImportFlashcardExchangeListener implements View.OnClickListener {
	final CreateCardPackDialog dialog;

	ImportFlashcardExchangeListener(CreateCardPackDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
		dialog.listener.onImportFromFlashcardExchange();
	}
}
