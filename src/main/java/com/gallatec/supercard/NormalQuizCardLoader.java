package com.gallatec.supercard;

import android.os.AsyncTask;
import android.view.View;

import com.gallatec.supercard.model.CardPack;

/**
 * Loads the pack's cards off the UI thread, either in the saved order or freshly shuffled, and
 * then shows the first card.
 */
class NormalQuizCardLoader extends AsyncTask<CardPack, Void, Void> {

	final NormalQuiz quiz;
	private boolean resume;

	public NormalQuizCardLoader(NormalQuiz quiz, boolean resume) {
		this.quiz = quiz;
		this.resume = resume;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The card is hidden while loading so a stale card is not visible.
		quiz.cardImage.setVisibility(View.INVISIBLE);
		quiz.questionText.setVisibility(View.GONE);
	}

	@Override
	protected Void doInBackground(CardPack... params) {
		if (resume) {
			// the quiz was stopped and saved on one of the cards
			// continue from there
			quiz.cards = params[0].queryCardsInQuizOrder(quiz);
			// The index is set one below the saved position because onFinish increments it before
			// showing a card.
			quiz.cardIndex = params[0].getNormalQuizCurrentCardIndex() - 1;
		} else {
			quiz.cards = params[0].queryCardsShuffled(quiz);

			// With -1 the first call to onFinish shows position 0.
			quiz.cardIndex = -1;

			// reset the saved quiz state for the new quiz
			quiz.cardPack.clearNormalQuizState();
			quiz.cardPack.setHasSavedNormalQuiz(true);
			// The shuffled order is stored so a later resume can rebuild the same sequence.
			quiz.cardPack.loadCardIdsOrder(quiz.cards);
			quiz.cardPack.setNormalQuizCurrentCardIndex(quiz.cardIndex);
			quiz.cardPack.update(quiz);
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void nothing) {
		super.onPostExecute(nothing);

		// set first card
		quiz.cardPresenter.onFinish();
	}
}
