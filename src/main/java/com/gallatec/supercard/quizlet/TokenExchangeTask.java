package com.gallatec.supercard.quizlet;

import android.net.Uri;
import android.os.AsyncTask;

import org.scribe.exceptions.OAuthException;
import org.scribe.model.Token;
import org.scribe.model.Verifier;

/**
 * Turns the code in the login redirect URL into an access token off the UI thread.
 */
class TokenExchangeTask extends AsyncTask<String, Void, Token> {
	final OAuthWebViewClient client;

	TokenExchangeTask(OAuthWebViewClient client) {
		this.client = client;
	}

	@Override
	protected Token doInBackground(String... urls) {
		// A redirect without a code parameter gives a null code.
		String code = Uri.parse(urls[0]).getQueryParameter("code");
		try {
			// Scribe's OAuth 2 exchange takes no request token, so null is passed.
			return client.dialog.authService.getAccessToken(null, new Verifier(code));
		} catch (OAuthException e) {
			e.printStackTrace();
			// On failure, handleToken receives null.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Token token) {
		client.handleToken(token);
	}
}
