/*
 * Runs the fragment's search when the keyboard's search action fires; because it returns true for
 * every action, other editor actions are consumed without effect.
 */
package com.gallatec.supercard.quizlet;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {
	final PublicSetsFragment fragment;

	SearchActionListener(PublicSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.runSearch();
		}
		return true;
	}
}
