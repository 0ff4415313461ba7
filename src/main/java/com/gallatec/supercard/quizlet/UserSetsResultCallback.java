/*
 * Updates a Quizlet UserSetsFragment when its set listing finishes. It stores the summary, hides
 * the loading screen, and shows either a QuizletSetAdapter list or the no-results view.
 */
package com.gallatec.supercard.quizlet;

import android.view.View;

import com.gallatec.supercard.R;
import com.gallatec.supercard.quizlet.SearchQuizletTask.ResultSummary;
import com.gallatec.supercard.quizlet.SearchQuizletTask.SearchQuizletResultCallback;

// when the user's sets have loaded
class UserSetsResultCallback implements SearchQuizletResultCallback {
	final UserSetsFragment fragment;

	UserSetsResultCallback(UserSetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run(ResultSummary summary) {
		fragment.summary = summary;
		fragment.loadingScreen.setVisibility(View.GONE);
		if (summary != null) {
			fragment.getListView().setVisibility(View.VISIBLE);
			fragment.noResults.setVisibility(View.GONE);
			fragment.adapter = new QuizletSetAdapter(fragment.getActivity(), R.layout.quizlet_set_row, summary.sets);
		} else {
			fragment.noResults.setVisibility(View.VISIBLE);
		}
		// After a null summary the fragment's earlier adapter, which may be null, is set again.
		fragment.setListAdapter(fragment.adapter);
	}
}
