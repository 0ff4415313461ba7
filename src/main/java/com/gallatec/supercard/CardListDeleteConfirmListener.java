/*
 * Runs after the user confirms deletion. It removes every selected card, recounts the pack's
 * cards, reloads the list for the pack by name and ends the selection.
 */
package com.gallatec.supercard;

import com.gallatec.supercard.dialog.DeleteCardsListener;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

class CardListDeleteConfirmListener implements DeleteCardsListener {

	final CardListActionModeCallback callback;

	CardListDeleteConfirmListener(CardListActionModeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onDeleteCards() {

		// delete all the cards
		Card.deleteByIds(callback.list, callback.list.selectedIds);

		// update the card counts
		CardPack.recountCards(callback.list);

		// reload the list
		new CardListLoadTask(callback.list).execute(callback.list.pack.getName());
		// Selection ends as soon as the reload task is started, not when it finishes.
		callback.list.endSelection();
	}
}
