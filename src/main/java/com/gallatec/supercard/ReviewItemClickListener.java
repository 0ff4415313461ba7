package com.gallatec.supercard;

import android.content.Intent;
import android.view.View;

/**
 * Try again on the review screen: opens a new normal quiz of the same pack.
 */
class ReviewItemClickListener implements View.OnClickListener {

	final NormalQuizReview review;
	private final long cardPackId;

	ReviewItemClickListener(NormalQuizReview review, long cardPackId) {
		this.review = review;
		this.cardPackId = cardPackId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(review, NormalQuiz.class);
		// The pack is passed under the extra key "_id".
		intent.putExtra("_id", cardPackId);
		review.startActivity(intent);
	}
}
