/*
 * Gives a UserSetsFragment an Animation.AnimationListener whose start, end and repeat handlers do
 * nothing, and none of them reads the stored fragment.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.animation.Animation;

/**
 * Listens on the UserSetsFragment's slide-out animation, which nothing starts yet.
 */
class UserSetsSlideOutListener implements Animation.AnimationListener {
	final UserSetsFragment fragment;

	UserSetsSlideOutListener(UserSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) { }

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
