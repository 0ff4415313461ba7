/*
 * Leaves edit mode and keeps the changes. It copies the edit fields into the current card,
 * refreshes the view-mode text, hides the soft keyboard and saves the card with the dialog's
 * context.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SaveEditClickListener implements View.OnClickListener {
	final CardViewDialog dialog;

	SaveEditClickListener(CardViewDialog cardViewDialog) {
		dialog = cardViewDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.buttonWrapper.setVisibility(View.VISIBLE);
		dialog.editButton.setVisibility(View.VISIBLE);
		dialog.cancelEditButton.setVisibility(View.GONE);
		dialog.saveEditButton.setVisibility(View.GONE);

		dialog.card.setAnswer(dialog.answerEdit.getText().toString());
		dialog.answerText.setVisibility(View.VISIBLE);
		dialog.answerEdit.setVisibility(View.GONE);
		dialog.answerText.setText(dialog.card.getAnswer());

		// Only text cards had a question edit field, so image cards keep their question unchanged.
		if(dialog.card.getCardType().equals("text")){
			dialog.card.setQuestion(dialog.questionEdit.getText().toString());
			dialog.questionText.setVisibility(View.VISIBLE);
			dialog.questionEditContainer.setVisibility(View.GONE);
			dialog.questionText.setText(dialog.card.getQuestion());

		}
		InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dialog.answerEdit.getWindowToken(),0);


		// Saving comes last, after the widgets already show the new values.
		dialog.card.save(dialog.context);
	}
}
