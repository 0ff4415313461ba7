package com.gallatec.supercard.flashcardexchange;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Swaps the authorization code from the redirect URL for an access token off the UI thread.
 */
class AccessTokenTask extends AsyncTask {

	final FlashCardExchangeLoginDialog dialog;
	final OAuthWebViewClient client;

	AccessTokenTask(FlashCardExchangeLoginDialog dialog, OAuthWebViewClient client) {
		this.dialog = dialog;
		this.client = client;
	}

	protected org.scribe.model.Token requestToken(String... urls) {
		// Only the first URL is read; a URL without a "code" parameter passes null to the token
		// request.
		Uri uri = Uri.parse(urls[0]);
		String code = uri.getQueryParameter("code");
		org.scribe.model.Verifier requestToken = new org.scribe.model.Verifier(code);
		org.scribe.model.Token accessToken = dialog.authService.getAccessToken(dialog.authToken, requestToken);
		return accessToken;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return requestToken((String[]) params);
		} catch(org.scribe.exceptions.OAuthException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object accessToken) {
		client.handleAccessToken((org.scribe.model.Token) accessToken);
	}
}
