package com.gallatec.supercard;

import com.gallatec.supercard.quiz.CardPresenter;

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
	public void nextQuestion() {
		quiz.clearAnswerInput();
		new QuestionImageTask(quiz).execute();
	}

	@Override
	public void checkAnswer(String answer) {
		String correctAnswer;
		// The multiple-choice answer is used only when the quiz is in that mode and the card has
		// one; otherwise the exact answer is the one to match.
		if (quiz.multipleChoice && quiz.currentCard.hasMultipleChoiceAnswer()) {
			correctAnswer = quiz.currentCard.getMultipleChoiceAnswer();
		} else {
			correctAnswer = quiz.currentCard.getExactAnswer();
		}
		if (correctAnswer.toLowerCase().trim().equals(answer.toLowerCase().trim())) {
			quiz.currentCard.recordCorrect(quiz, quiz.cardSource.getCurrentCardId());
			quiz.answerFeedback.showCorrect();
			quiz.correctCount++;
		} else {
			quiz.currentCard.recordWrong(quiz, quiz.cardSource.getCurrentCardId());
			quiz.answerFeedback.showWrong(correctAnswer);
			quiz.wrongCount++;
		}
		// The labels are set from the counters after the increment, so the shown totals include
		// this answer.
		quiz.rightCountView.setText(quiz.correctCount + " right");
		quiz.wrongCountView.setText(quiz.wrongCount + " wrong");
		quiz.cardSource.updateStatistics(quiz);
	}
}
