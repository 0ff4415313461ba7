/*
 * Tracks the card slide-out. When it ends, it hides the card container and its content and sets
 * slideOutDone. Along with NormalQuizImageLoader's matching check, whichever of the two finishes
 * second calls updateStats.
 */
package com.gallatec.supercard;

import android.view.View;
import android.view.animation.Animation;

class QuizHideCardAnimationListener implements Animation.AnimationListener {

	final Quiz quiz;

	QuizHideCardAnimationListener(Quiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		quiz.slideOutDone = false;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		quiz.cardContainer.setVisibility(View.INVISIBLE);
		quiz.cardImage.setVisibility(View.INVISIBLE);
		quiz.questionText.setVisibility(View.GONE);
		quiz.slideOutDone = true;

		if (quiz.cardLoaded) quiz.updateStats();
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }

}
