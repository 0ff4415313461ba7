/*
 * On a long press, opens the manage menu for the card pack captured at bind time, anchored to the
 * view given as rowView; CardPackAdapter passes the row's manage button.
 */
package com.gallatec.supercard.fragments;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.gallatec.supercard.model.CardPack;

class RowLongClickListener implements OnLongClickListener {

  final CardPackAdapter adapter;
  private final CardPack cardPack;
  private final View rowView;

  RowLongClickListener(CardPackAdapter adapter, CardPack cardPack, View rowView) {
    this.adapter = adapter;
    this.cardPack = cardPack;
    this.rowView = rowView;
  }

  @Override
  public boolean onLongClick(View v) {
    this.adapter.fragment.showManageMenu(this.cardPack.getName(),
        this.rowView);
    // Returning true marks the long press as consumed.
    return true;
  }
}
