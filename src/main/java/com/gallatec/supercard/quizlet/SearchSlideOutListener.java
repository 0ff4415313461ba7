/*
 * Gives a PublicSetsFragment an Animation.AnimationListener whose start, end and repeat handlers
 * do nothing, and none of them reads the stored fragment.
 */
package com.gallatec.supercard.quizlet;

import android.view.animation.Animation;

/**
 * Listens on the PublicSetsFragment's slide-out animation, which nothing starts yet.
 */
class SearchSlideOutListener implements Animation.AnimationListener {
	final PublicSetsFragment fragment;

	SearchSlideOutListener(PublicSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) { }

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
