/*
 * Opens the FlashCardExchange login dialog over the fragment's activity when the login button is
 * clicked; the dialog's onCreate starts the OAuth flow.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {

	final UserSetsFragment fragment;

	LoginButtonListener(UserSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FlashCardExchangeLoginDialog dialog = new FlashCardExchangeLoginDialog(fragment.getActivity());
		dialog.show();
	}
}
