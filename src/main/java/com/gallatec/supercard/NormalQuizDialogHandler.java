/*
 * Acts on the quiz stop dialog: continuing does nothing, stopping shows the review, and saving
 * opens the Main screen.
 */
package com.gallatec.supercard;

import android.content.Intent;

import com.gallatec.supercard.dialog.QuizStopListener;

class NormalQuizDialogHandler implements QuizStopListener {

	final NormalQuiz quiz;

	NormalQuizDialogHandler(NormalQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void continueQuiz() { }

	@Override
	public void stopQuiz() {
		quiz.showReview();
	}

	@Override
	public void saveQuiz() {
		Intent intent = new Intent(quiz, Main.class);
		quiz.startActivity(intent);
	}
}
