/*
 * Switches the card viewer into edit mode. It fills the edit fields from the current card and
 * swaps in the cancel and save buttons; SaveEditClickListener and CancelEditClickListener undo
 * these visibility changes.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class EditCardClickListener implements View.OnClickListener {
	final CardViewDialog dialog;

	EditCardClickListener(CardViewDialog cardViewDialog) {
		dialog = cardViewDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.buttonWrapper.setVisibility(View.GONE);
		dialog.answerText.setVisibility(View.GONE);
		dialog.answerEdit.setVisibility(View.VISIBLE);
		dialog.answerEdit.setText(dialog.card.getAnswer());

		// Only text cards get an editable question; image cards edit just the answer.
		if(dialog.card.getCardType().equals("text")){
			dialog.questionText.setVisibility(View.GONE);
			dialog.questionEditContainer.setVisibility(View.VISIBLE);
			dialog.questionEdit.setText(dialog.card.getQuestion());
		}

		dialog.editButton.setVisibility(View.GONE);
		dialog.cancelEditButton.setVisibility(View.VISIBLE);
		dialog.saveEditButton.setVisibility(View.VISIBLE);
	}
}
