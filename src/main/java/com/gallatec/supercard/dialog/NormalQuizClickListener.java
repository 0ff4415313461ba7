/*
 * Starts a normal quiz through the quiz-choice dialog's listener with the current states of the
 * swap and random-swap radio buttons, then dismisses the dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;
import android.widget.RadioButton;

class NormalQuizClickListener implements View.OnClickListener {
	private final RadioButton swapQAndA;
	private final RadioButton randomSwapQAndA;
	final QuizChoiceDialog dialog;

	NormalQuizClickListener(QuizChoiceDialog quizChoiceDialog, RadioButton swapQAndA, RadioButton randomSwapQAndA) {
		dialog = quizChoiceDialog;
		this.swapQAndA = swapQAndA;
		this.randomSwapQAndA = randomSwapQAndA;
	}

	@Override
	public void onClick(final View v) {
		dialog.listener.startNormalQuiz(swapQAndA.isChecked(), randomSwapQAndA.isChecked());
		dialog.dismiss();
	}
}
