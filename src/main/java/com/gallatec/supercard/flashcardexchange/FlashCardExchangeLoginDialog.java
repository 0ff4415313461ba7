package com.gallatec.supercard.flashcardexchange;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.gallatec.supercard.R;

import java.util.concurrent.ExecutionException;

/**
 * Dialog that runs the FlashCardExchange OAuth login in a WebView and hands the result to
 * OAuthWebViewClient, which stores the token and dismisses it.
 */
public class FlashCardExchangeLoginDialog extends Dialog {

	WebView webView;
	RelativeLayout loadingScreen;
	org.scribe.oauth.OAuthService authService;
	org.scribe.model.Token authToken;
	Context context;

	public FlashCardExchangeLoginDialog(Context context) {
		super(context, R.style.DarkDialog);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flashcardexchange_oauth_dialog);
		setTitle(context.getString(R.string.login_to_flashcardexchange));

		getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);

		webView = (WebView) findViewById(R.id.flashcardexchange_webview);
		loadingScreen = (RelativeLayout) findViewById(R.id.loading_screen);

		// Cookies are cleared first so an earlier web session cannot skip the login page.
		CookieManager.getInstance().removeAllCookie();
		webView.setWebViewClient(new OAuthWebViewClient(this));
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSaveFormData(false);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new WebViewTouchListener(this));
		// authService must be built before AuthUrlTask runs, since that task reads it from this
		// dialog.
		authService = new org.scribe.builder.ServiceBuilder()
				.provider(FlashCardExchangeApi.class)
				.apiKey("YOUR_API_KEY")
				.apiSecret("YOUR_API_SECRET")
				.callback("supercard-oauth://flashcardexchange")
				.scope("read_write_delete")
				.build();

		try {
			// get() blocks the UI thread until the task ends; on failure the URL is null or the
			// exception is only printed, and no page loads.
			String authUrl = (String)new AuthUrlTask(this).execute(new Void[0]).get();
			webView.loadUrl(authUrl);
		} catch(InterruptedException e) {
			e.printStackTrace();
		} catch(ExecutionException e) {
			e.printStackTrace();
		}
	}
}
