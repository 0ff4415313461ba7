/*
 * Dismisses the create-pack dialog, then asks its callback to import from Quizlet.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class ImportQuizletListener implements View.OnClickListener {
	final CreateCardPackDialog dialog;

	ImportQuizletListener(CreateCardPackDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
		dialog.listener.onImportFromQuizlet();
	}
}
