/*
 * Full-screen dialog that hosts the FlashCardExchange OAuth login page in a web view. onCreate
 * wires the views, clears cookies, builds the OAuth service and starts the task that loads the
 * authorization page. The web view client and the background tasks then read and change the
 * package-visible fields directly, so those fields are the shared state of the whole login flow.
 */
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

import org.scribe.builder.ServiceBuilder;
import org.scribe.model.Token;
import org.scribe.oauth.OAuthService;

public class FlashCardExchangeLoginDialog extends Dialog {

	WebView webView;
	RelativeLayout loadingScreen;
	OAuthService authService;
	Token authToken;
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

		// Removing all cookies drops any earlier web session, so the page asks for a fresh
		// sign-in.
		CookieManager.getInstance().removeAllCookie();
		webView.setWebViewClient(new OAuthWebViewClient(this));
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSaveFormData(false);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new WebViewTouchListener(this));
		// authService must be set before AuthUrlTask starts, because that task and AccessTokenTask
		// both read it from this dialog.
		authService = new ServiceBuilder()
				.provider(FlashCardExchangeApi.class)
				.apiKey("YOUR_API_KEY")
				.apiSecret("YOUR_API_SECRET")
				.callback("supercard-oauth://flashcardexchange")
				.scope("read_write_delete")
				.build();

		// The task loads the page once it has the address, or closes the dialog.
		new AuthUrlTask(this).execute();
	}
}
