/*
 * Starts an endless quiz through the quiz-choice dialog's listener, passing the states of the two
 * swap radio buttons as read at click time, then dismisses the dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;
import android.widget.RadioButton;

class EndlessQuizClickListener implements View.OnClickListener {
	/**
	 * These buttons are shared with the normal-quiz button, so both starts see the same choice.
	 */
	private final RadioButton swapQAndA;
	private final RadioButton randomSwapQAndA;
	final QuizChoiceDialog dialog;

	EndlessQuizClickListener(QuizChoiceDialog quizChoiceDialog, RadioButton swapQAndA, RadioButton randomSwapQAndA) {
		dialog = quizChoiceDialog;
		this.swapQAndA = swapQAndA;
		this.randomSwapQAndA = randomSwapQAndA;
	}

	@Override
	public void onClick(final View v) {
		dialog.listener.startEndlessQuiz(swapQAndA.isChecked(), randomSwapQAndA.isChecked());
		dialog.dismiss();
	}
}
