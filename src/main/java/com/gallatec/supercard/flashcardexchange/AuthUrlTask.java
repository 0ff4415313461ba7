package com.gallatec.supercard.flashcardexchange;

import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Fetches the authorization URL from authService off the UI thread.
 */
class AuthUrlTask extends AsyncTask {

	final FlashCardExchangeLoginDialog dialog;

	AuthUrlTask(FlashCardExchangeLoginDialog dialog) {
		this.dialog = dialog;
	}

	protected String fetchAuthUrl(Void... params) {
		// Stays null if the call throws, and onPostExecute then closes the dialog.
		String url = null;
		try {
			url = dialog.authService.getAuthorizationUrl(null);
		} catch(org.scribe.exceptions.OAuthException e) {
			e.printStackTrace();
		}

		return url;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchAuthUrl((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object url) {
		if (url == null) {
			Toast.makeText(dialog.context, "Could not reach FlashCardExchange.", Toast.LENGTH_LONG).show();
			dialog.dismiss();
		} else {
			dialog.webView.loadUrl((String) url);
		}
	}
}
