package com.gallatec.supercard.quizlet;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.gallatec.supercard.quizlet.model.QuizletCard;
import com.gallatec.supercard.quizlet.model.QuizletSet;

import org.scribe.model.Token;
import de.greenrobot.event.EventBus;

/**
 * WebViewClient that watches the OAuth redirect, exchanges the auth code for a
 * token and stores it
 */
class OAuthWebViewClient extends WebViewClient {
	final QuizletLoginDialog dialog;

	OAuthWebViewClient(QuizletLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Only http(s) pages reveal the web view; any other scheme keeps the progress view showing
		// instead.
		if (url.startsWith("http")) {
			dialog.progressView.setVisibility(View.GONE);
			dialog.webView.setVisibility(View.VISIBLE);
		} else {
			dialog.progressView.setVisibility(View.VISIBLE);
			dialog.webView.setVisibility(View.GONE);
		}

	}

	void handleToken(Token token) {
		// null when the exchange failed
		if (token == null) {
			Toast.makeText(dialog.context, "Quizlet authentication failed.", Toast.LENGTH_LONG).show();
			dialog.dismiss();
			return;
		}
		String accessToken = token.getToken();
		// The raw second value of the token response is converted before storage; the stored user
		// id is that converted form.
		String userId = QuizletUtils.toUserId(token.getRawResponse());
		// save the token to shared prefs
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(dialog.context).edit();
		editor.putString("quizlet_access_token", accessToken);
		editor.putString("quizlet_user_id", userId);
		// commit writes synchronously, so the prefs hold the new token before the QuizletSet event
		// lets listeners reload credentials.
		editor.commit();
		Toast.makeText(dialog.context, "Quizlet authentication complete!", Toast.LENGTH_LONG).show();
		EventBus.getDefault().post(new QuizletSet());
		dialog.dismiss();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		super.shouldOverrideUrlLoading(view, url);
		Log.v("QuizletOAuthDialog", url);

		// A denied authorization closes the dialog before the QuizletCard event is posted.
		if (url.contains("error=access_denied")) {
			dialog.dismiss();
			EventBus.getDefault().post(new QuizletCard());
		} else {

			// URLs containing fb-login get no handling here and load normally.
			if (url.contains("fb-login")) {

			} else {

				if (url.contains("code=")) {
					dialog.progressView.setVisibility(View.VISIBLE);
					dialog.webView.setVisibility(View.GONE);

					// The exchange runs off the UI thread and hands its token to handleToken.
					new TokenExchangeTask(this).execute(url);
				}

			}
		}
		// Returning false lets the web view load every URL, including the redirect that carried
		// the code.
		return false;

	}

}
