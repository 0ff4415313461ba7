package com.gallatec.supercard.flashcardexchange;

import android.view.animation.Animation;

/**
 * Listens on the SearchFragment's slide-out animation, which nothing starts yet.
 */
class SearchSlideOutListener implements Animation.AnimationListener {
	final SearchFragment fragment;

	SearchSlideOutListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) { }

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
