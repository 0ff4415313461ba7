/*
 * Posts the clicked card pack row's position on the EventBus.
 */
package com.gallatec.supercard.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallatec.supercard.events.IntBox;

import de.greenrobot.event.EventBus;

class RowClickListener implements OnClickListener {

  final CardPackAdapter adapter;
  private final View rowView;

  RowClickListener(CardPackAdapter adapter, View rowView) {
    this.adapter = adapter;
    this.rowView = rowView;
  }

  @Override
  public void onClick(View v) {
    // Looked up at click time, since a recycled row may have moved since binding; the first row
    // posts IntBox(1).
    int position = this.adapter.fragment.listView.getPositionForView(this.rowView);
    EventBus.getDefault().post(new IntBox(position + 1));
  }
}
