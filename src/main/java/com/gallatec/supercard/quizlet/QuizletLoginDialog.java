/*
 * Full-screen dialog that hosts the Quizlet login page. onCreate sets up the views, an
 * OAuthWebViewClient and a Scribe OAuthService, then starts FetchTokenTask with the dialog. The
 * fields are package-visible so the helper tasks and the web client can reach them;
 * TokenExchangeTask, for one, reads authService through the client.
 */
package com.gallatec.supercard.quizlet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gallatec.supercard.R;

import org.scribe.builder.ServiceBuilder;
import org.scribe.oauth.OAuthService;

/**
 * Runs the Quizlet OAuth login in a WebView; OAuthWebViewClient stores the token and dismisses it.
 */
public class QuizletLoginDialog extends Dialog {

	Context context;
	WebView webView;
	View progressView;
	OAuthService authService;

	public QuizletLoginDialog(Context context) {
		super(context, R.style.DarkDialog);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quizlet_oauth_dialog);
		setTitle("Log in to Quizlet");
		// Called after setContentView so the window fills the screen instead of wrapping the page.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		webView = (WebView) findViewById(R.id.quizlet_webview);
		progressView = findViewById(R.id.loading_screen);
		webView.setWebViewClient(new OAuthWebViewClient(this));
		// Built before the task starts. TokenExchangeTask later uses this same service to exchange
		// the code, and the callback URI is where Quizlet is asked to send the user back.
		authService = new ServiceBuilder()
				.provider(QuizletApi.class)
				.apiKey(QuizletUtils.CLIENT_ID)
				.apiSecret("YOUR_API_SECRET")
				.callback("supercard-oauth://quizlet")
				.scope("read")
				.build();
		// The task loads the page once it has the address.
		new FetchTokenTask(this).execute();
	}
}
