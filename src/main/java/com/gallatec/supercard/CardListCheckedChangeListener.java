/*
 * Keeps the card list's selectedIds set in step with one row's checkbox: it adds or removes that
 * row's card id, then calls the list's updateSelection.
 */
package com.gallatec.supercard;

import android.widget.CompoundButton;

class CardListCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final CardListAdapter adapter;
	private final long cardId;

	CardListCheckedChangeListener(CardListAdapter adapter, long cardId) {
		this.adapter = adapter;
		this.cardId = cardId;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.list.selectedIds.add(cardId);
		} else {
			adapter.list.selectedIds.remove(cardId);
		}
		adapter.list.updateSelection();
	}
}
