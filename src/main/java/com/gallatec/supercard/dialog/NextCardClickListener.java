/*
 * Advances the viewer's position by one and shows that card; showCard disables this button on the
 * last row.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class NextCardClickListener implements View.OnClickListener {
	final CardViewDialog dialog;

	NextCardClickListener(CardViewDialog cardViewDialog) {
		dialog = cardViewDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.showCardAt(++dialog.position);
	}
}
