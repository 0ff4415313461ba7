package com.gallatec.supercard.quizlet;

import android.net.Uri;
import android.os.AsyncTask;

import org.scribe.model.Token;
import org.scribe.model.Verifier;

/**
 * Turns the code in the login redirect URL into an access token off the UI thread.
 */
class TokenExchangeTask extends AsyncTask<String, Void, Token> {
	final QuizletLoginDialog dialog;

	TokenExchangeTask(QuizletLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected Token doInBackground(String... urls) {
		String code = Uri.parse(urls[0]).getQueryParameter("code");
		return dialog.authService.getAccessToken(null, new Verifier(code));
	}
}
