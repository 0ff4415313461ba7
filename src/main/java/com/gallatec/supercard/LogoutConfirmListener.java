/*
 * Runs when logging out of Quizlet is confirmed. It removes the stored access token from the
 * settings' shared preferences and refreshes the Quizlet title; cancelling does nothing.
 */
package com.gallatec.supercard;

import android.content.SharedPreferences;

import com.gallatec.supercard.dialog.ConfirmationCallback;

class LogoutConfirmListener implements ConfirmationCallback {

	final SettingsLogoutClickListener clickListener;

	LogoutConfirmListener(SettingsLogoutClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm() {

		// remove the access token from the shared preferences
		SharedPreferences.Editor editor = clickListener.settings.prefs.edit();
		editor.remove("quizlet_access_token");
		// commit applies the removal before returning, so the title update below no longer sees
		// the token.
		editor.commit();

		// update the title
		clickListener.settings.updateQuizletTitle();
	}

	@Override
	public void onCancel() { }
}
