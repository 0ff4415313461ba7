/*
 * Calls resumeQuiz on the prompt's listener and then closes the resume prompt.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {
	final ResumeQuizDialog dialog;

	ResumeClickListener(ResumeQuizDialog resumeQuizDialog) {
		dialog = resumeQuizDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.listener.resumeQuiz();
		dialog.dismiss();
	}
}
