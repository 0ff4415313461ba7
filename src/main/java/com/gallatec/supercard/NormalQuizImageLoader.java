/*
 * Loads the quiz card at cardIndex. First it starts the slide-out animation and records the space
 * inside the container's padding. In the background it saves the index, maps the cursor row to
 * currentCard and loads a bitmap for image cards. Afterwards it stores the bitmap and sets
 * cardLoaded.
 */
package com.gallatec.supercard;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.model.Card;

class NormalQuizImageLoader extends AsyncTask<Void, Void, Bitmap> {

	final NormalQuiz quiz;

	NormalQuizImageLoader(NormalQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		quiz.cardContainer.startAnimation(quiz.slideOutAnimation);
		quiz.cardLoaded = false;
		// A 480-pixel-wide container with 16 pixels of padding on each side gives a maxWidth of
		// 448.
		quiz.maxWidth = quiz.cardContainer.getWidth() - quiz.cardContainer.getPaddingLeft()
				- quiz.cardContainer.getPaddingRight();
		quiz.maxHeight = quiz.cardContainer.getHeight() - quiz.cardContainer.getPaddingBottom()
				- quiz.cardContainer.getPaddingTop();
	}

	@Override
	protected Bitmap doInBackground(Void... none) {

		// update the current card index
		quiz.cardPack.setNormalQuizCurrentCardIndex(quiz.cardIndex);
		quiz.cardPack.update(quiz);

		quiz.cards.moveToPosition(quiz.cardIndex);

		quiz.currentCard = CursorMapper.mapRow(quiz.cards, Card.class);

		return (quiz.currentCard.getCardType().equals("image")) ?
				quiz.loadBitmap(quiz.currentCard.getImagePath()) : null;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);

		quiz.progressContainer.setVisibility(View.VISIBLE);

		quiz.cardBitmap = bitmap;
		quiz.cardLoaded = true;

		// Stats update here only if slide-out already ended; otherwise the hide listener does it.
		if (quiz.slideOutDone) quiz.updateStats();
	}
}
