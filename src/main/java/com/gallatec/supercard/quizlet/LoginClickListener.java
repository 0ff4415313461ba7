package com.gallatec.supercard.quizlet;

import android.view.View;

/**
 * So clicking takes us to the quizlet login page
 * 
 */
class LoginClickListener implements View.OnClickListener {
	final UserSetsFragment fragment;

	LoginClickListener(UserSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		QuizletLoginDialog d = new QuizletLoginDialog(fragment.getActivity());
		d.show();
	}
}
