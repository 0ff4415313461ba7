package com.gallatec.supercard.quizlet;

import android.os.AsyncTask;
import android.widget.Toast;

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

		// Stays null when the request throws; onPostExecute then closes the dialog.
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

	@Override
	protected void onPostExecute(String url) {
		if (url == null) {
			Toast.makeText(dialog.context, "Could not reach Quizlet.", Toast.LENGTH_LONG).show();
			dialog.dismiss();
		} else {
			dialog.webView.loadUrl(url);
		}
	}
}
