/*
 * Ok handler that dismisses the quiz results dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class QuizResultsListener implements View.OnClickListener {
	final QuizResultsDialog dialog;
	
	QuizResultsListener(QuizResultsDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();		
	}
}
