package com.gallatec.supercard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the card list by answer as the search text changes.
 */
class CardListSearchWatcher implements TextWatcher {

	final CardList list;

	CardListSearchWatcher(CardList list) {
		this.list = list;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	public void afterTextChanged(Editable s) {
		if (list.adapter != null) {
			list.adapter.getFilter().filter(s);
		}
	}
}
