/*
 * Runs when a public set import finishes: if the fragment is still attached, it shows a toast and
 * collapses the clicked row, reaching the fragment through the ImportChoiceListener that created
 * it.
 */
package com.gallatec.supercard.quizlet;

import android.view.View;
import android.widget.Toast;

import com.gallatec.supercard.quizlet.ImportQuizletSetTask.ImportQuizletSetCallback;

// when import is done
class ImportDoneCallback implements ImportQuizletSetCallback {
	final ImportChoiceListener parent;

	private final View row;
	private final int position;

	ImportDoneCallback(ImportChoiceListener parent, View row, int position) {
		this.parent = parent;
		this.row = row;
		this.position = position;
	}

	@Override
	public void done() {
		// no activity once the user has left the screen
		if (parent.fragment.getActivity() == null) {
			return;
		}
		Toast.makeText(parent.fragment.getActivity(), "Card pack downloaded!", Toast.LENGTH_LONG).show();
		// row and position are the ones captured when the row was clicked, and collapseRow removes
		// the set from the adapter once the animation ends.
		parent.fragment.collapseRow(row, position);

	}
}
