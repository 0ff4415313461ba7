/*
 * Handles the normal quiz's answer flow. onAnswer compares the typed answer, trimmed and
 * lowercased, with the card's answer, or with its question when sides are swapped on a text card.
 * It then marks the card, records its id as right or wrong, updates the counters and saves the
 * pack. onFinish advances the index and shows the review after the last card.
 */
package com.gallatec.supercard;

import com.gallatec.supercard.answer.CardPresenter;

class NormalQuizAnswerHandler implements CardPresenter {

	final NormalQuiz quiz;

	NormalQuizAnswerHandler(NormalQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onFinish() {

		quiz.cardIndex++;

		quiz.chooseSwap();

		// The index is incremented first, so a 5-card quiz reaches the review when it becomes 5,
		// after position 4 was shown.
		if (quiz.cardIndex == quiz.cards.getCount()) {
			quiz.showReview();
		} else {
			new NormalQuizImageLoader(quiz).execute();
		}
	}

	@Override
	public void onAnswer(String answer) {

		// get actual answer
		String correctAnswer = (quiz.swapQandA && quiz.currentCard.isTextCard()) ? quiz.currentCard.getQuestion() :
				quiz.currentCard.getAnswer();

		// render appropriate text
		if (correctAnswer.toLowerCase().trim().equals(answer.toLowerCase().trim())) {
			quiz.currentCard.markRight(quiz, quiz.cardPack.getId());
			// record the card as right
			quiz.cardPack.addCorrectCardId(quiz.currentCard.getCardId());
			quiz.renderer.onCorrectAnswer();
		} else {
			quiz.currentCard.markWrong(quiz, quiz.cardPack.getId());
			// record the card as wrong
			quiz.cardPack.addWrongCardId(quiz.currentCard.getCardId());
			quiz.renderer.onWrongAnswer(correctAnswer);
		}

		// update the counts on the screen
		quiz.rightCountView.setText(quiz.cardPack.getCorrectCardIds().length + " right");
		quiz.wrongCountView.setText(quiz.cardPack.getWrongCardIds().length + " wrong");

		quiz.cardPack.update(quiz);
		quiz.cardPack.recalcMemorizedAmount(quiz);
	}
}
