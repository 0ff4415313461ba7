package com.gallatec.supercard;

import com.gallatec.supercard.answer.CardPresenter;

/**
 * Answers typed by the user for the endless quiz; fetching the next question is handed to a
 * background task.
 */
class EndlessQuizAnswerListener implements CardPresenter {
	final EndlessQuiz quiz;
	
	EndlessQuizAnswerListener(EndlessQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onFinish() {
		quiz.chooseSwap();
		new QuestionImageTask(quiz).execute();
	}

	@Override
	public void onAnswer(String answer) {
		String correctAnswer;
		// With question and answer swapped on a text card the question is the one to match;
		// otherwise the card's answer is.
		if (quiz.swapQandA && quiz.currentCard.isTextCard()) {
			correctAnswer = quiz.currentCard.getQuestion();
		} else {
			correctAnswer = quiz.currentCard.getAnswer();
		}
		if (correctAnswer.toLowerCase().trim().equals(answer.toLowerCase().trim())) {
			quiz.currentCard.markRight(quiz, quiz.cardPack.getId());
			quiz.renderer.onCorrectAnswer();
			quiz.correctCount++;
		} else {
			quiz.currentCard.markWrong(quiz, quiz.cardPack.getId());
			quiz.renderer.onWrongAnswer(correctAnswer);
			quiz.wrongCount++;
		}
		// The labels are set from the counters after the increment, so the shown totals include
		// this answer.
		quiz.rightCountView.setText(quiz.correctCount + " right");
		quiz.wrongCountView.setText(quiz.wrongCount + " wrong");
		// markRight and markWrong have advanced the pack's schedule in the database; reload it so
		// the save in recalcMemorizedAmount keeps that position.
		quiz.cardPack.reload(quiz);
		quiz.cardPack.recalcMemorizedAmount(quiz);
	}
}
