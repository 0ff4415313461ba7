/*
 * Makes one preference act as a Quizlet login or logout toggle. With a stored access token, it
 * asks for confirmation before LogoutConfirmListener logs out; without one, it opens the Quizlet
 * login dialog.
 */
package com.gallatec.supercard;

import android.preference.Preference;

import com.gallatec.supercard.dialog.ConfirmationDialog;
import com.gallatec.supercard.quizlet.QuizletLoginDialog;

class SettingsLogoutClickListener implements Preference.OnPreferenceClickListener {

	final Settings settings;

	SettingsLogoutClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		String accessToken = settings.prefs.getString("quizlet_access_token", null);

		if (accessToken != null) {
			// ask the user to confirm log out
			new ConfirmationDialog(settings,
					"Logout",
					"Are you sure you want to log out of Quizlet?",
					new LogoutConfirmListener(this)
			).show();
		}
		else {
			// login if they're not already logged in
			new QuizletLoginDialog(settings).show();
		}
		// Returning false leaves the click to default preference handling.
		return false;
	}
}
