/*
 * Ok handler for the endless-quiz help dialog; all it does is dismiss it.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class EndlessQuizHelpListener implements View.OnClickListener {
	final EndlessQuizHelpDialog dialog; 

	EndlessQuizHelpListener(EndlessQuizHelpDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
