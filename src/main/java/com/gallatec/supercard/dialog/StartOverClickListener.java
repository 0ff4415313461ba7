/*
 * Calls startOver on the resume prompt's listener and then dismisses the prompt.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class StartOverClickListener implements View.OnClickListener {
	final ResumeQuizDialog dialog;

	StartOverClickListener(ResumeQuizDialog resumeQuizDialog) {
		dialog = resumeQuizDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.listener.startOver();
		dialog.dismiss();
	}
}
