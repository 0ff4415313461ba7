package com.gallatec.supercard.quizlet;

import android.view.View;
import android.widget.Toast;

import com.gallatec.supercard.quizlet.ImportQuizletSetTask.ImportQuizletSetCallback;
import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletSet;

/**
 * Imports one of the user's sets as chosen and removes its row once done.
 */
class UserImportChoiceListener implements ImportChoice, ImportQuizletSetCallback {
	final UserSetsFragment fragment;

	/**
	 * The row and position are kept so that done() can collapse the row.
	 */
	private final QuizletSet set;
	private final View row;
	private final int position;

	UserImportChoiceListener(UserSetsFragment fragment, QuizletSet set, View row, int position) {
		this.fragment = fragment;
		this.set = set;
		this.row = row;
		this.position = position;
	}

	@Override
	public void onChoice(boolean merge) {
		// The fragment's activity is the context for the whole import.
		new ImportQuizletSetTask(fragment.getActivity(), set, merge, this).execute();
	}

	@Override
	public void done() {
		// no activity once the user has left the screen
		if (fragment.getActivity() == null) {
			return;
		}
		Toast.makeText(fragment.getActivity(), "Card pack downloaded!", Toast.LENGTH_LONG).show();
		fragment.collapseRow(row, position);
	}
}
