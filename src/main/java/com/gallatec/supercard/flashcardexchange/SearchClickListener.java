/*
 * Starts a public search from the search button by calling the fragment's performSearch, which
 * ignores empty input.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final SearchFragment fragment;

	SearchClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.performSearch();
	}
}
