/*
 * Watches the login web view to drive the OAuth flow. A redirect containing error=access_denied
 * closes the dialog and posts ExchangeFormat. One containing code= starts AccessTokenTask, whose
 * result comes back to handleAccessToken. That method stores the token and user id, posts
 * ExchangeSettings and closes the dialog. Finished page loads switch between the loading screen
 * and the web view.
 */
package com.gallatec.supercard.flashcardexchange;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.gallatec.supercard.flashcardexchange.transfer.ExchangeFormat;
import com.gallatec.supercard.flashcardexchange.transfer.ExchangeSettings;

import de.greenrobot.event.EventBus;

import org.scribe.model.Token;

class OAuthWebViewClient extends WebViewClient {

	final FlashCardExchangeLoginDialog dialog;

	OAuthWebViewClient(FlashCardExchangeLoginDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Called on the UI thread from AccessTokenTask.onPostExecute. The user id is parsed from the
	 * raw token response, and both values are committed under the keys UserSetsFragment reads
	 * before the event is posted, so a listener that reloads credentials sees the new ones.
	 */
	void handleAccessToken(Token accessToken) {
		// null when the exchange failed
		if (accessToken == null) {
			Toast.makeText(dialog.context, "FlashCardExchange authentication failed.", Toast.LENGTH_LONG).show();
			dialog.dismiss();
			return;
		}
		String token = accessToken.getToken();
		String userId = FlashCardExchangeApi.parseUserId(accessToken.getRawResponse());

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(dialog.context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("flashcardexchange_access_token", token);
		editor.putString("flashcardexchange_user_id", userId);
		editor.commit();

		Toast.makeText(dialog.context, "FlashCardExchange authentication complete!", Toast.LENGTH_LONG)
				.show();

		EventBus.getDefault().post(new ExchangeSettings());
		dialog.dismiss();
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Pages on http or https addresses show the web view; any other scheme, such as the custom
		// callback address, keeps the loading screen up.
		if (url.startsWith("http")) {
			dialog.loadingScreen.setVisibility(View.GONE);
			dialog.webView.setVisibility(View.VISIBLE);
		} else {
			dialog.loadingScreen.setVisibility(View.VISIBLE);
			dialog.webView.setVisibility(View.GONE);
		}
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		super.shouldOverrideUrlLoading(view, url);

		// The query may carry the authorization code, so it is left out of the log
		int queryStart = url.indexOf('?');
		Log.v("FlashCardExchangeOAuthDialog", queryStart < 0 ? url : url.substring(0, queryStart));

		if (url.contains("error=access_denied")) {
			dialog.dismiss();
			EventBus.getDefault().post(new ExchangeFormat());
		} else if (url.contains("code=")) {
			dialog.loadingScreen.setVisibility(View.VISIBLE);
			dialog.webView.setVisibility(View.GONE);

			AccessTokenTask task = new AccessTokenTask(dialog, this);
			// The exchange runs off the UI thread and hands its token to handleAccessToken.
			task.execute(url);
		}
		// Returning false lets the web view load every address itself, including the callback.
		return false;
	}
}
