package com.gallatec.supercard.flashcardexchange;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Swaps the authorization code from the redirect URL for an access token off the UI thread.
 */
class AccessTokenTask extends AsyncTask {

	final FlashCardExchangeLoginDialog dialog;

	AccessTokenTask(FlashCardExchangeLoginDialog dialog) {
		this.dialog = dialog;
	}

	protected a.a.d.h requestToken(String... urls) {
		// Only the first URL is read; a URL without a "code" parameter passes null to the token
		// request.
		Uri uri = Uri.parse(urls[0]);
		String code = uri.getQueryParameter("code");
		a.a.d.j requestToken = new a.a.d.j(code);
		a.a.d.h accessToken = dialog.authService.a(dialog.authToken, requestToken);
		return accessToken;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestToken((String[]) params);
	}
}
