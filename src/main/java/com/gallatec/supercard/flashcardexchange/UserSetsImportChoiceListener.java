package com.gallatec.supercard.flashcardexchange;

import android.view.View;
import android.widget.Toast;

import com.gallatec.supercard.flashcardexchange.ImportFlashCardExchangeSetTask.ImportFlashCardExchangeSetCallback;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCardExchangeSetSummary;

/**
 * Imports one of the user's sets with the shuffle choice and removes its row once done.
 */
class UserSetsImportChoiceListener implements ImportChoiceCallback, ImportFlashCardExchangeSetCallback {
	/**
	 * The set to import; rowView and position are the list row that showed it, which is removed
	 * once the import has finished.
	 */
	private final FlashCardExchangeSetSummary set;
	final UserSetsFragment fragment;
	private final View rowView;
	private final int position;

	UserSetsImportChoiceListener(UserSetsFragment fragment, FlashCardExchangeSetSummary set, View rowView, int position) {
		this.fragment = fragment;
		this.set = set;
		this.rowView = rowView;
		this.position = position;
	}

	@Override
	public void onImportChosen(boolean shuffle) {
		new ImportFlashCardExchangeSetTask(fragment.getActivity(), set, shuffle, this).execute();
	}

	/**
	 * Called after the import task finishes; it shows the toast and removes the row.
	 */
	public void done() {
		// no activity once the user has left the screen
		if (fragment.getActivity() == null) {
			return;
		}
		Toast.makeText(fragment.getActivity(), "Card pack downloaded!", Toast.LENGTH_LONG).show();
		fragment.animateRemoveRow(rowView, position);
	}
}
