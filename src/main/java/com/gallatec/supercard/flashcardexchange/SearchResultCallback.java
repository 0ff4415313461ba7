/*
 * Receives a finished public search on the fragment. It stores the result and hides the loading
 * screen. Then it shows either a new adapter over the result list, or the no-results text when the
 * result is null.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.View;

import com.gallatec.supercard.R;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.ResultSummary;

class SearchResultCallback implements SearchFlashCardExchangeTask.SearchFlashCardExchangeResultCallback {

	final SearchFragment fragment;

	SearchResultCallback(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void run(ResultSummary result) {
		fragment.result = result;
		fragment.loadingScreen.setVisibility(View.GONE);

		if (result != null) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.noResultsText.setVisibility(View.GONE);
			fragment.adapter = new SetListAdapter(fragment.getActivity(), R.layout.flashcardexchange_set_row, result.results);
		} else {
			// Show no results text
			fragment.noResultsText.setVisibility(View.VISIBLE);
		}

		// When result is null, the previous adapter, if there was one, is set again.
		fragment.setListAdapter(fragment.adapter);
	}
}
