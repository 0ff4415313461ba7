/*
 * Gives a Quizlet UserSetsFragment an Animation.AnimationListener whose three handlers do nothing,
 * and none of them reads the fragment.
 */
package com.gallatec.supercard.quizlet;

import android.view.animation.Animation;

/**
 * Listens on the UserSetsFragment's slide-out animation, which nothing starts yet.
 */
class UserSlideOutListener implements Animation.AnimationListener {
	final UserSetsFragment fragment;

	UserSlideOutListener(UserSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) { }

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
