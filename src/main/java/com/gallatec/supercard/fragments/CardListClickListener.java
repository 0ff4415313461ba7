package com.gallatec.supercard.fragments;

import android.content.Intent;
import android.provider.BaseColumns;
import android.view.View;
import android.view.View.OnClickListener;

import com.gallatec.supercard.CardList;

/**
 * Click listener for the "view cards" button in the CardPackDetailFragment . Launches an activity
 * with a list of the cards.
 */
class CardListClickListener implements OnClickListener {

  /**
   * Fragment for which the button is being displayed.
   */
  final CardPackDetailFragment fragment;
  /**
   * Database id of the card pack for which the CardList needs to be opened.
   */
  private final long cardPackId;

  /**
   * Create and save with the click listener a reference to CardPack's ID in the database.
   * 
   * @param cardPackId The database ID of the card pack associated with this button.
   */
  CardListClickListener(CardPackDetailFragment fragment, long cardPackId) {
    // Kept so the intent can be built from the fragment's activity at click time.
    this.fragment = fragment;
    this.cardPackId = cardPackId;
  }

  @Override
  public void onClick(View v) {
    // Show list of cards
    Intent intent = new Intent(this.fragment.getActivity(), CardList.class);
    // CardList gets the pack id under BaseColumns._ID.
    intent.putExtra(BaseColumns._ID, this.cardPackId);
    this.fragment.getActivity().startActivity(intent);
  }
}
