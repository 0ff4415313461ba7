package com.gallatec.supercard.flashcardexchange;

import android.os.AsyncTask;

/**
 * Fetches the authorization URL from authService off the UI thread.
 */
class AuthUrlTask extends AsyncTask {

	final FlashCardExchangeLoginDialog dialog;

	AuthUrlTask(FlashCardExchangeLoginDialog dialog) {
		this.dialog = dialog;
	}

	protected String fetchAuthUrl(Void... params) {
		// Stays null if the call throws, and the caller then loads a null URL.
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
}
