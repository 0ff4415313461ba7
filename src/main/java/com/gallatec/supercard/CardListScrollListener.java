/*
 * Smooth-scrolls the card list to a reported position; on platform versions below Froyo the list
 * does not move.
 */
package com.gallatec.supercard;

import android.os.Build;

import com.gallatec.supercard.dialog.CardPositionListener;

class CardListScrollListener implements CardPositionListener {

	final CardList list;

	CardListScrollListener(CardList list) {
		this.list = list;
	}

	@Override
	public void onPositionChanged(int position) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			list.listView.smoothScrollToPosition(position);
		}
	}
}
