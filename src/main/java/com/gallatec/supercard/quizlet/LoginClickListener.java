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
	public void onClick(View view) {
		QuizletLoginDialog dialog = new QuizletLoginDialog(fragment.getActivity());
		dialog.show();
	}
}
