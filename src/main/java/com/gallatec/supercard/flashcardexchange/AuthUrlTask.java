/*
 * Fetches the OAuth authorization address on a background thread using the dialog's service. Back
 * on the UI thread it either loads that address in the dialog's web view, or shows a toast and
 * closes the dialog when the fetch failed.
 */
package com.gallatec.supercard.flashcardexchange;

import android.os.AsyncTask;
import android.widget.Toast;

import org.scribe.exceptions.OAuthException;

class AuthUrlTask extends AsyncTask<Void, Void, String> {

	final FlashCardExchangeLoginDialog dialog;

	AuthUrlTask(FlashCardExchangeLoginDialog dialog) {
		this.dialog = dialog;
	}

	protected String fetchAuthUrl(Void... params) {
		// Stays null if the call throws, and onPostExecute then closes the dialog.
		String url = null;
		try {
			url = dialog.authService.getAuthorizationUrl(null);
		} catch(OAuthException e) {
			e.printStackTrace();
		}

		return url;
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchAuthUrl(params);
	}

	@Override
	protected void onPostExecute(String url) {
		if (url == null) {
			Toast.makeText(dialog.context, "Could not reach FlashCardExchange.", Toast.LENGTH_LONG).show();
			dialog.dismiss();
		} else {
			// From here on, the redirects the page makes are handled by the dialog's
			// OAuthWebViewClient.
			dialog.webView.loadUrl(url);
		}
	}
}
