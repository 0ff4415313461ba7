package com.gallatec.supercard;

/**
 * Tells the endless quiz's card presenter that the current card is finished.
 */
class EndlessQuizFinishRunnable implements Runnable {

	final EndlessQuiz quiz;

	EndlessQuizFinishRunnable(EndlessQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void run() {
		quiz.cardPresenter.onFinish();
	}
}
