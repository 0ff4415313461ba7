/*
 * Tells the quiz listener to stop the quiz, then closes the confirmation dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class StopQuizClickListener implements View.OnClickListener {
	final ConfirmStopQuizDialog dialog;

	StopQuizClickListener(ConfirmStopQuizDialog confirmStopQuizDialog) {
		dialog = confirmStopQuizDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.listener.stopQuiz();
		dialog.dismiss();
	}
}
