/*
 * Asks the quiz listener to save the quiz, then closes the stop-quiz dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class SaveQuizClickListener implements View.OnClickListener {
	final ConfirmStopQuizDialog dialog;

	SaveQuizClickListener(ConfirmStopQuizDialog confirmStopQuizDialog) {
		dialog = confirmStopQuizDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.listener.saveQuiz();
		dialog.dismiss();
	}
}
