package com.gallatec.supercard;

import android.content.Intent;
import android.view.View;

/**
 * Opens the quiz screen for one card picked from the review list.
 */
class ReviewItemClickListener implements View.OnClickListener {

	final NormalQuizReview review;
	private final long cardId;

	ReviewItemClickListener(NormalQuizReview review, long cardId) {
		this.review = review;
		this.cardId = cardId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(review, NormalQuiz.class);
		// The card is passed under the extra key "_id".
		intent.putExtra("_id", cardId);
		review.startActivity(intent);
	}
}
