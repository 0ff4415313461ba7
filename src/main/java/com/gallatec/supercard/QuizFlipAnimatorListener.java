/*
 * Finishes the first half of a card flip. Once the card has turned away, it hides the side that
 * was showing and reveals the other, then updates currentSide by multiplying it by flipFactor.
 * Finally it rotates the container back into view.
 */
package com.gallatec.supercard;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

class QuizFlipAnimatorListener implements Animator.AnimatorListener {

	final Quiz quiz;

	QuizFlipAnimatorListener(Quiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// hide the side that is being flipped away from
		int questionVisibility = (quiz.currentSide == quiz.questionSide) ? View.GONE : View.VISIBLE;
		int answerVisibility = (quiz.currentSide == quiz.answerSide) ? View.GONE : View.VISIBLE;
		quiz.cardImage.setVisibility(questionVisibility);
		quiz.questionText.setVisibility(questionVisibility);
		quiz.answerText.setVisibility(answerVisibility);

		// switch the current side
		quiz.currentSide *= quiz.flipFactor;

		// rotate the card back into view
		ObjectAnimator.ofFloat(quiz.cardContainer, "rotationY", new float[]{-90.0f, 0.0f}).setDuration(200L).start();
	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}
}
