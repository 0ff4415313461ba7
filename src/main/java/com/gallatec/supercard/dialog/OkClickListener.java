/*
 * Closes the card viewer when its OK button is clicked, without saving anything.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final CardViewDialog dialog;

	OkClickListener(CardViewDialog cardViewDialog) {
		dialog = cardViewDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
