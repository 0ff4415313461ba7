/*
 * Clears the create-card screen's input fields when its view is clicked.
 */
package com.gallatec.supercard;

import android.view.View;

class CreateCardClearListener implements View.OnClickListener {

	final CreateCard createCard;

	CreateCardClearListener(CreateCard createCard) {
		this.createCard = createCard;
	}

	@Override
	public void onClick(View v) {
		createCard.clearFields();
	}
}
