/*
 * Loads the cursor of a pack's cards by pack name in the background. While it runs, the list and
 * search field are hidden behind the loading screen. On completion it restores those views,
 * installs a new CardListAdapter on the cursor and, for an empty pack, asks for dialog 8.
 */
package com.gallatec.supercard;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.tasks.Dialogs;

class CardListLoadTask extends AsyncTask<String, Void, Cursor> {

	final CardList list;

	CardListLoadTask(CardList list) {
		this.list = list;
	}

	@Override
	protected void onPreExecute() {
		list.loadingScreen.setVisibility(View.VISIBLE);
		list.listView.setVisibility(View.GONE);
		list.searchField.setVisibility(View.GONE);
	}

	@Override
	protected Cursor doInBackground(String... params) {
		// Only the first parameter, the pack name, is read.
		return CardPack.queryCardsInPack(list, params[0]);
	}

	@Override
	protected void onPostExecute(Cursor cursor) {

		list.loadingScreen.setVisibility(View.GONE);
		list.listView.setVisibility(View.VISIBLE);
		list.searchField.setVisibility(View.VISIBLE);

		// populate the view
		list.adapter = new CardListAdapter(list, list, cursor, false);
		list.setListAdapter(list.adapter);

		// if the pack has no cards yet, show a dialog
		if (cursor.getCount() == 0) {
			Dialogs.showDialogIfNeeded(list, 8);
		}
	}
}
