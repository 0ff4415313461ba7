package com.gallatec.supercard.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the typed name on every change, so Save follows it.
 */
class CreateCardPackTextWatcher implements TextWatcher {
	final CreateCardPackDialog dialog;

	CreateCardPackTextWatcher(CreateCardPackDialog dialog) {
		this.dialog = dialog;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	public void afterTextChanged(Editable s) {
		dialog.updateSaveState();
	}
}
