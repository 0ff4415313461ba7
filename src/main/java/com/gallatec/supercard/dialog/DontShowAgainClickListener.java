/*
 * Handles the tour dialog's OK button. When the checkbox is ticked, it stores true under the
 * dialog's tour key in the default shared preferences; it then closes the dialog either way.
 */
package com.gallatec.supercard.dialog;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class DontShowAgainClickListener implements View.OnClickListener {
	final TourDialog dialog;

	DontShowAgainClickListener(TourDialog tourDialog) {
		dialog = tourDialog;
	}

	@Override
	public void onClick(final View v) {
		if(dialog.dontShowAgain.isChecked()){
			final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(dialog.context);
			final SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putBoolean(dialog.tourKey, true);
			edit.commit();
		}
		dialog.dismiss();
	}
}
