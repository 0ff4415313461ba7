/*
 * Ok handler for the main help dialog; all it does is dismiss it.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class MainHelpListener implements View.OnClickListener {
	final MainHelpDialog dialog; 

	MainHelpListener(MainHelpDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
