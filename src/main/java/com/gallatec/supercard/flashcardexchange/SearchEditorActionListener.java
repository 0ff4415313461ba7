/*
 * Starts a public search when the keyboard's search action is pressed.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchFragment fragment;

	SearchEditorActionListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.performSearch();
		}
		// True is returned for every action, not only search, so each one counts as handled.
		return true;
	}
}
