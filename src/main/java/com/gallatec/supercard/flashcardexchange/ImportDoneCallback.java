/*
 * Runs when an import started from the public search finishes: it shows a toast and has the search
 * fragment collapse and remove the row the set came from.
 */
package com.gallatec.supercard.flashcardexchange;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.gallatec.supercard.flashcardexchange.ImportFlashCardExchangeSetTask.ImportFlashCardExchangeSetCallback;

class ImportDoneCallback implements ImportFlashCardExchangeSetCallback {

	final ImportChoiceListener listener;
	private final View rowView;
	private final int position;

	ImportDoneCallback(ImportChoiceListener listener, View rowView, int position) {
		this.listener = listener;
		this.rowView = rowView;
		this.position = position;
	}

	public void done() {
		FragmentActivity activity = listener.fragment.getActivity();
		// none once the user has left the screen
		if (activity == null) {
			return;
		}
		Toast.makeText(activity, "Card pack downloaded!", Toast.LENGTH_LONG).show();

		// position only picks the item when the animation is built; after that the animation
		// removes that item itself, not an index.
		listener.fragment.animateRemoveRow(rowView, position);
	}
}
