/*
 * Loads every card pack off the UI thread, then shows them: doInBackground stores the cursor in
 * the fragment's cursor field, and onPostExecute, back on the UI thread, wraps it in a
 * CardPackAdapter on the fragment's listView.
 */
package com.gallatec.supercard.fragments;

import android.os.AsyncTask;

import com.gallatec.supercard.model.CardPack;

class LoadCardPacksTask extends AsyncTask<Void, Void, Void> {

  final CardPackListFragment fragment;

  LoadCardPacksTask(CardPackListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected Void doInBackground(Void... params) {
    this.fragment.cursor = CardPack.getAllPacks(this.fragment.getActivity());
    return null;
  }

  @Override
  protected void onPostExecute(Void param) {
    super.onPostExecute(param);

    this.fragment.listView.setAdapter(new CardPackAdapter(this.fragment, this.fragment.getActivity(),
        this.fragment.cursor, false));
  }

}
