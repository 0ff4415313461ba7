/*
 * Runs the fragment's search when the search button is clicked; runSearch ignores an empty query.
 */
package com.gallatec.supercard.quizlet;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final PublicSetsFragment fragment;

	SearchClickListener(PublicSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.runSearch();
	}
}
