/*
 * Answers the adapter's filter requests by searching the current pack's cards by answer text, and
 * hands the resulting cursor back.
 */
package com.gallatec.supercard;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.gallatec.supercard.model.CardPack;

class CardListFilterQueryProvider implements FilterQueryProvider {

	final CardListAdapter adapter;

	CardListFilterQueryProvider(CardListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Cursor runQuery(CharSequence filter) {
		return CardPack.searchCardsByAnswer(adapter.list, adapter.list.pack.getName(), filter);
	}
}
