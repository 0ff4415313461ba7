/*
 * Receives the finished search summary and hides the loading screen. It then either shows the list
 * with a new adapter over summary.sets, or shows the no-results text when summary is null.
 */
package com.gallatec.supercard.quizlet;

import android.view.View;

import com.gallatec.supercard.R;
import com.gallatec.supercard.quizlet.SearchQuizletTask.ResultSummary;
import com.gallatec.supercard.quizlet.SearchQuizletTask.SearchQuizletResultCallback;

// on search completion
class SearchResultCallback implements SearchQuizletResultCallback {
	final PublicSetsFragment fragment;

	SearchResultCallback(PublicSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run(ResultSummary summary) {
		fragment.summary = summary;
		fragment.loadingScreen.setVisibility(View.GONE);
		if (summary != null) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.noResults.setVisibility(View.GONE);
			fragment.adapter = new QuizletSetAdapter(fragment.getActivity(), R.layout.quizlet_set_row, summary.sets);
		} else {
			fragment.noResults.setVisibility(View.VISIBLE);
		}
		// This runs in both branches, so when summary is null it re-attaches whatever adapter the
		// fragment already held.
		fragment.setListAdapter(fragment.adapter);

	}
}
