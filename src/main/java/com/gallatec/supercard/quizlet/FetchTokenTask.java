package com.gallatec.supercard.quizlet;

import android.os.AsyncTask;

/**
 * Requests the authorization URL from the login dialog's auth service in the
 * background
 */
class FetchTokenTask extends AsyncTask<Void, Void, String> {
	final QuizletLoginDialog dialog;

	FetchTokenTask(QuizletLoginDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	protected String doInBackground(Void... params) {

		// Stays null when the request throws, so callers of this task must handle a null token.
		String t = null;
		try {
			// The argument passed to getAuthorizationUrl is always null here.
			t = dialog.authService.getAuthorizationUrl(null);
		} catch (org.scribe.exceptions.OAuthException e) {
			e.printStackTrace();
			t = null;
		}
		return t;
	}
}
