/*
 * Receives the outcome of a SearchFlashCardExchangeTask for a UserSetsFragment and moves the
 * fragment off its loading screen, either to the list of sets or to the no-results text.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.View;

import com.gallatec.supercard.R;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.ResultSummary;

class UserSetsResultCallback implements SearchFlashCardExchangeTask.SearchFlashCardExchangeResultCallback {

	final UserSetsFragment fragment;

	UserSetsResultCallback(UserSetsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Shows the user's sets, or the no-results text when they could not be loaded.
	 */
	public void run(ResultSummary result) {
		// Stored even when null, so the fragment always holds the latest outcome.
		fragment.result = result;
		fragment.loadingScreen.setVisibility(View.GONE);

		if (result != null) {
			fragment.getListView().setVisibility(View.VISIBLE);
			fragment.noResultsText.setVisibility(View.GONE);
			fragment.adapter = new SetListAdapter(fragment.getActivity(), R.layout.flashcardexchange_set_row, result.results);
		} else {
			fragment.noResultsText.setVisibility(View.VISIBLE);
		}

		// Runs in both branches, so after a null result the fragment's earlier adapter, which may
		// be null, is set again.
		fragment.setListAdapter(fragment.adapter);
	}
}
