package com.gallatec.supercard;

import android.view.View;

/**
 * Clears the card being created.
 */
class CreateCardClearListener implements View.OnClickListener {

	final CreateCard card;

	CreateCardClearListener(CreateCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		card.clearFields();
	}
}
