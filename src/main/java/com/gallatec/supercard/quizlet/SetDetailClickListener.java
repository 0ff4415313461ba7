package com.gallatec.supercard.quizlet;

import android.view.View;

import com.gallatec.supercard.R;

/**
 * Closes the set dialog and reports the chosen import, merging for the second button.
 */
class SetDetailClickListener implements View.OnClickListener {
	final SetDetailDialog dialog;

	SetDetailClickListener(SetDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before the choice runs. Any button other than import_other imports
		// plainly.
		dialog.dismiss();
		dialog.choice.onChoice(v.getId() == R.id.import_other);
	}
}
