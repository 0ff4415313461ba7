/*
 * Reacts to the user's import choice for one public search result by starting a download task for
 * that set with the chosen shuffle flag. The row view and position travel on to
 * ImportDoneCallback, which collapses that row once the import is done.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.View;

import com.gallatec.supercard.flashcardexchange.ImportFlashCardExchangeSetTask.ImportFlashCardExchangeSetCallback;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCardExchangeSetSummary;

class ImportChoiceListener implements ImportChoiceCallback {
	private final FlashCardExchangeSetSummary set;
	final SearchFragment fragment;
	private final View rowView;
	private final int position;

	ImportChoiceListener(SearchFragment fragment, FlashCardExchangeSetSummary set, View rowView, int position) {
		this.fragment = fragment;
		this.set = set;
		this.rowView = rowView;
		this.position = position;
	}

	@Override
	public void onImportChosen(boolean shuffle) {
		ImportFlashCardExchangeSetCallback callback = new ImportDoneCallback(this, rowView, position);
		new ImportFlashCardExchangeSetTask(fragment.getActivity(), set, shuffle, callback).execute();
	}
}
