/*
 * Opens the Main screen from the review screen with an explicit intent when clicked.
 */
package com.gallatec.supercard;

import android.content.Intent;
import android.view.View;

class ReviewHomeClickListener implements View.OnClickListener {

	final NormalQuizReview review;

	ReviewHomeClickListener(NormalQuizReview review) {
		this.review = review;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(review, Main.class);
		review.startActivity(intent);
	}
}
