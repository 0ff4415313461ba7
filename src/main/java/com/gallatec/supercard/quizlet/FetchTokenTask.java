package com.gallatec.supercard.quizlet;

import android.os.AsyncTask;
import android.widget.Toast;

import org.scribe.exceptions.OAuthException;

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
		String url = null;
		try {
			// The argument passed to getAuthorizationUrl is always null here.
			url = dialog.authService.getAuthorizationUrl(null);
		} catch (OAuthException e) {
			e.printStackTrace();
			url = null;
		}
		return url;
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
