/*
 * Leaves the card viewer's edit mode without saving. It restores the view-mode widgets and hides
 * the soft keyboard; the card keeps its old values because the edit fields are never read.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CancelEditClickListener implements View.OnClickListener {
	final CardViewDialog dialog;

	CancelEditClickListener(CardViewDialog cardViewDialog) {
		dialog = cardViewDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.buttonWrapper.setVisibility(View.VISIBLE);
		dialog.editButton.setVisibility(View.VISIBLE);
		dialog.cancelEditButton.setVisibility(View.GONE);
		dialog.saveEditButton.setVisibility(View.GONE);

		dialog.answerText.setVisibility(View.VISIBLE);
		dialog.answerEdit.setVisibility(View.GONE);

		// Only text cards swap their question into an edit field, so only they need it swapped
		// back.
		if(dialog.card.getCardType().equals("text")){
			dialog.questionText.setVisibility(View.VISIBLE);
			dialog.questionEditContainer.setVisibility(View.GONE);
		}
		// Any view in the dialog's window can supply the token; the answer field is used here.
		InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dialog.answerEdit.getWindowToken(),0);
	}
}
