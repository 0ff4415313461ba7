/*
 * Prepares the incoming card as its show animation starts. It makes the container visible, then
 * shows the loaded bitmap at the scaled size for image cards or the question text for text cards.
 * It resets to the question side and fills both texts, swapped when swapQandA is set. When the
 * animation ends, it picks the renderer.
 */
package com.gallatec.supercard;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

class QuizShowCardAnimationListener implements Animation.AnimationListener {

	final Quiz quiz;

	QuizShowCardAnimationListener(Quiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onAnimationStart(Animation animation) {

		quiz.cardContainer.setVisibility(View.VISIBLE);

		if (quiz.currentCard.isImageCard()) {
			quiz.cardImage.setImageBitmap(quiz.cardBitmap);
			quiz.cardImage.setVisibility(View.VISIBLE);
			// The scaled size is applied as fixed layout params, and CENTER_CROP fills that box.
			quiz.cardImage.setLayoutParams(new LinearLayout.LayoutParams(quiz.scaledWidth, quiz.scaledHeight));
			quiz.cardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			quiz.questionText.setVisibility(View.GONE);
		} else {
			quiz.questionText.setVisibility(View.VISIBLE);
			quiz.answerText.setVisibility(View.GONE);
			quiz.cardImage.setVisibility(View.GONE);
		}

		quiz.currentSide = quiz.questionSide;

		if (quiz.swapQandA) {
			quiz.questionText.setText(quiz.currentCard.getAnswer());
			quiz.answerText.setText(quiz.currentCard.getQuestion());
		} else {
			quiz.questionText.setText(quiz.currentCard.getQuestion());
			quiz.answerText.setText(quiz.currentCard.getAnswer());
		}

		// Both texts are resized after their new text is set, so the fit matches the current card.
		quiz.questionText.resizeText();
		quiz.answerText.resizeText();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		quiz.pickRenderer();
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
