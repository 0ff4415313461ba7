/*
 * Opens the manage menu for the card pack captured when its row was bound, anchored to the clicked
 * manage button itself.
 */
package com.gallatec.supercard.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallatec.supercard.model.CardPack;

class ManageButtonClickListener implements OnClickListener {

  final CardPackAdapter adapter;
  private final CardPack cardPack;

  ManageButtonClickListener(CardPackAdapter adapter, CardPack cardPack) {
    this.adapter = adapter;
    this.cardPack = cardPack;
  }

  @Override
  public void onClick(View v) {
    this.adapter.fragment.showManageMenu(this.cardPack.getName(), v);
  }
}
