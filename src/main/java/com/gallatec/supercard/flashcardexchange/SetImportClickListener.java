package com.gallatec.supercard.flashcardexchange;

import android.view.View;

import com.gallatec.supercard.R;

/**
 * Closes the set dialog and reports the chosen import, shuffled for the second button.
 */
class SetImportClickListener implements View.OnClickListener {
	final SetImportDialog dialog;

	SetImportClickListener(SetImportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.callback.onImportChosen(v.getId() == R.id.import_other);
	}
}
