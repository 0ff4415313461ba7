/*
 * Handles the saved-quiz choice. Resuming reloads the saved card order and index, starting over
 * reshuffles, and dismissing closes the quiz.
 */
package com.gallatec.supercard;

import com.gallatec.supercard.dialog.NormalQuizListener;

class NormalQuizResultHandler implements NormalQuizListener {

	final NormalQuiz quiz;

	NormalQuizResultHandler(NormalQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void resumeQuiz() {
		new NormalQuizCardLoader(quiz, true).execute(quiz.cardPack);
	}

	@Override
	public void startOver() {
		new NormalQuizCardLoader(quiz, false).execute(quiz.cardPack);
	}

	@Override
	public void onDismissed() {
		quiz.finish();
	}
}
