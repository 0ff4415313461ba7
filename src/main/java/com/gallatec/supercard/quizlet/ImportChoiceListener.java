/*
 * Starts an import when the user picks an option in a public set's detail dialog, passing the
 * clicked row and its position on so the completion callback can collapse that row.
 */
package com.gallatec.supercard.quizlet;

import android.view.View;

import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletSet;

class ImportChoiceListener implements ImportChoice {
	final PublicSetsFragment fragment;

	private final QuizletSet set;
	private final View row;
	private final int position;

	ImportChoiceListener(PublicSetsFragment fragment, QuizletSet set, View row, int position) {
		this.fragment = fragment;
		this.set = set;
		this.row = row;
		this.position = position;
	}

	@Override
	public void onChoice(boolean merge) {
		// import that bad boy
		ImportQuizletSetTask task = new ImportQuizletSetTask(fragment.getActivity(), set, merge,
				new ImportDoneCallback(this, row, position));
		// merge comes straight from the dialog's choice, and the task uses the fragment's current
		// activity as its context.
		task.execute();
	}
}
