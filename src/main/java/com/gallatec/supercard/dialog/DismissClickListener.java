/*
 * Closes the about dialog when its button is clicked, and does nothing else.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AboutDialog dialog;

	DismissClickListener(AboutDialog aboutDialog) {
		dialog = aboutDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
