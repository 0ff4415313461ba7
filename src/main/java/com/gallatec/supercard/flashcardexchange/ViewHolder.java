/*
 * Holds one list row's text views and set id, so SetListAdapter can fill a recycled row without
 * looking the views up again.
 */
package com.gallatec.supercard.flashcardexchange;

import com.gallatec.supercard.view.FontTextView;

class ViewHolder {
	FontTextView cardPackName;
	FontTextView cardCount;
	FontTextView author;
	String setId;

	final SetListAdapter adapter;

	ViewHolder(SetListAdapter adapter) {
		this.adapter = adapter;
	}
}
