/*
 * Moves the viewer's position back by one and shows that card; showCard disables this button at
 * index 0.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class PreviousCardClickListener implements View.OnClickListener {
	final CardViewDialog dialog;

	PreviousCardClickListener(CardViewDialog cardViewDialog) {
		dialog = cardViewDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.showCardAt(--dialog.position);
	}
}
