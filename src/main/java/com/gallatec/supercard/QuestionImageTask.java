package com.gallatec.supercard;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Draws the next card off the UI thread and, for image cards, loads its scaled bitmap there too.
 */
class QuestionImageTask extends AsyncTask<Void, Void, Bitmap> { 
	final EndlessQuiz quiz;

	QuestionImageTask(EndlessQuiz quiz) {
		super();
		this.quiz = quiz;
	}

	@Override
	protected Bitmap doInBackground(Void... args) {
		// Stays null for cards of any type other than "image".
		Bitmap questionBitmap = null;
		quiz.currentCard = quiz.cardPack.drawNextCard(quiz);
		if (quiz.currentCard.getCardType().equals("image")) {
			questionBitmap = quiz.loadBitmap(quiz.currentCard.getImagePath());
		}
		return questionBitmap;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		quiz.cardContainer.startAnimation(quiz.slideOutAnimation);
		quiz.cardLoaded = false;
		quiz.maxWidth = quiz.cardContainer.getWidth();
		// The usable height leaves out the vertical padding; for example 400 tall with 16 top and
		// 16 bottom gives 368.
		quiz.maxHeight = quiz.cardContainer.getHeight() - quiz.cardContainer.getPaddingBottom() - quiz.cardContainer.getPaddingTop();
	}
	
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		// cardLoaded is set only after the bitmap is stored, so the question is never shown
		// without it.
		quiz.progressContainer.setVisibility(View.VISIBLE);
		quiz.cardBitmap = bitmap;
		quiz.cardLoaded = true;
		// The question is shown here only when the slide-out has already ended; otherwise the
		// slide-out listener shows it.
		if (quiz.slideOutDone) {
			quiz.updateStats();
		}
	}
}
