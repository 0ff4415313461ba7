package com.gallatec.supercard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the text inputs for a text card and opens the soft keyboard.
 */
class CreateCardShowKeyboardListener implements View.OnClickListener {

	final CreateCard card;

	CreateCardShowKeyboardListener(CreateCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View view) {
		card.isDrawing = false;
		card.hideInputViews();
		card.textInputContainer.setVisibility(View.VISIBLE);
		card.questionField.requestFocus();

		// show the soft keyboard
		InputMethodManager mgr = (InputMethodManager) card.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard even though the focus was requested in code.
		mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
}
