/*
 * Trades the authorization code from the OAuth callback address for an access token off the UI
 * thread, then hands the token, or null after an OAuthException, to the web view client on the UI
 * thread.
 */
package com.gallatec.supercard.flashcardexchange;

import android.net.Uri;
import android.os.AsyncTask;

import org.scribe.exceptions.OAuthException;
import org.scribe.model.Token;
import org.scribe.model.Verifier;

class AccessTokenTask extends AsyncTask<String, Void, Token> {

	final FlashCardExchangeLoginDialog dialog;
	final OAuthWebViewClient client;

	AccessTokenTask(FlashCardExchangeLoginDialog dialog, OAuthWebViewClient client) {
		this.dialog = dialog;
		this.client = client;
	}

	protected Token requestToken(String... urls) {
		// Only the first address is read, and its code query parameter becomes the verifier.
		Uri uri = Uri.parse(urls[0]);
		String code = uri.getQueryParameter("code");
		Verifier verifier = new Verifier(code);
		Token accessToken = dialog.authService.getAccessToken(dialog.authToken, verifier);
		return accessToken;
	}

	@Override
	protected Token doInBackground(String... params) {
		try {
			return requestToken(params);
		} catch(OAuthException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Token accessToken) {
		client.handleAccessToken(accessToken);
	}
}
