/*
 * Empties the card list's search field when the attached view is clicked.
 */
package com.gallatec.supercard;

import android.view.View;

class CardListClearSearchListener implements View.OnClickListener {

	final CardList list;

	CardListClearSearchListener(CardList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.searchField.setText("");
	}
}
