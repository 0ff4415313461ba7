/*
 * Tells the quiz listener to continue, then closes the stop-quiz dialog; the callback runs before
 * the dismissal.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class ContinueQuizClickListener implements View.OnClickListener {
	final ConfirmStopQuizDialog dialog;

	ContinueQuizClickListener(ConfirmStopQuizDialog confirmStopQuizDialog) {
		dialog = confirmStopQuizDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.listener.continueQuiz();
		dialog.dismiss();
	}
}
