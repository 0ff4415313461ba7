/*
 * Switches the create-card screen from drawing to text input. It clears the drawing flag, hides
 * the input views, shows the text input container, focuses the question field and forces the soft
 * keyboard open.
 */
package com.gallatec.supercard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CreateCardShowKeyboardListener implements View.OnClickListener {

	final CreateCard createCard;

	CreateCardShowKeyboardListener(CreateCard createCard) {
		this.createCard = createCard;
	}

	@Override
	public void onClick(View view) {
		createCard.isDrawing = false;
		createCard.hideInputViews();
		createCard.textInputContainer.setVisibility(View.VISIBLE);
		createCard.questionField.requestFocus();

		// show the soft keyboard
		InputMethodManager mgr = (InputMethodManager) createCard.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
}
