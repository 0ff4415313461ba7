package com.gallatec.supercard;

import android.view.View;

import com.b.a.a_2;
import com.b.a.b;
import com.b.a.q;

/**
 * Runs when the first half of a card flip ends, switches the visible side and rotates the card
 * back into view.
 */
class QuizFlipAnimatorListener implements b {

	final Quiz quiz;

	QuizFlipAnimatorListener(Quiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void a(a_2 animator) {
		// hide the side that is being flipped away from
		int questionVisibility = (quiz.currentCardIndex == quiz.initialCardIndex) ? View.GONE : View.VISIBLE;
		int answerVisibility = (quiz.currentCardIndex == quiz.lastCardIndex) ? View.GONE : View.VISIBLE;
		quiz.cardImage.setVisibility(questionVisibility);
		quiz.questionText.setVisibility(questionVisibility);
		quiz.answerText.setVisibility(answerVisibility);

		// switch the current side
		quiz.currentCardIndex *= quiz.pendingCardIndex;

		// rotate the card back into view
		q.a(quiz.cardContainer, "rotationY", new float[]{-90.0f, 0.0f}).a(200L).a();
	}

	@Override
	public void b(a_2 animator) {

	}

	@Override
	public void c(a_2 animator) {

	}
}
