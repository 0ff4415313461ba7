/*
 * Ok handler for the normal-quiz help dialog; all it does is dismiss it.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class NormalQuizHelpListener implements View.OnClickListener {
	final NormalQuizHelpDialog dialog; 

	NormalQuizHelpListener(NormalQuizHelpDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
