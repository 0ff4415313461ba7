/*
 * Gives the login web view focus on a touch down or up when it lacks focus, so focus follows a tap
 * into the page. Returning false leaves the touch itself to the web view.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {

	final FlashCardExchangeLoginDialog dialog;

	WebViewTouchListener(FlashCardExchangeLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (v.hasFocus() == false) {
					v.requestFocus();
				}
				break;
		}
		return false;
	}
}
