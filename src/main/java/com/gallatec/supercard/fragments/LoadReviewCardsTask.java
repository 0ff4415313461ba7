/*
 * Queries the cards with the given ids in the background into the fragment's cursor, then on the
 * UI thread hides the loading screen and hands that cursor to a CardReviewAdapter.
 */
package com.gallatec.supercard.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.gallatec.supercard.model.Card;

class LoadReviewCardsTask extends AsyncTask<Void, Void, Void> {

  final ReviewListFragment fragment;
  private final long[] cardIds;

  LoadReviewCardsTask(ReviewListFragment fragment, long[] cardIds) {
    this.fragment = fragment;
    this.cardIds = cardIds;
  }

  @Override
  protected Void doInBackground(Void... params) {
    this.fragment.cursor = Card.queryByIds(this.fragment.getActivity(), cardIds);
    return null;
  }

  @Override
  protected void onPostExecute(Void params) {
    super.onPostExecute(params);

    // loadingScreen is set in onCreateView, which runs before onActivityCreated starts this task.
    this.fragment.loadingScreen.setVisibility(View.GONE);
    this.fragment.getListView().setAdapter(
        new CardReviewAdapter(this.fragment, this.fragment.getActivity(), this.fragment.cursor,
            false));
  }
}
