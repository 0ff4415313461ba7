/*
 * Runs the contextual action mode of the card list. It inflates the card_list_action_mode menu
 * into the mode, and a tap on the delete item opens a confirmation dialog. That dialog's listener
 * holds this callback, so deletion reaches the list through it.
 */
package com.gallatec.supercard;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.gallatec.supercard.dialog.ConfirmDeleteCardsDialog;

class CardListActionModeCallback implements ActionMode.Callback {

	final CardList list;

	CardListActionModeCallback(CardList list) {
		this.list = list;
	}

	@Override
	public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		list.getSupportMenuInflater().inflate(R.menu.card_list_action_mode, menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		// Returning false reports that the menu was not changed on prepare.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

		if (menuItem.getItemId() == R.id.delete_cards) {
			new ConfirmDeleteCardsDialog(list, new CardListDeleteConfirmListener(this)).show();
		}
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode actionMode) { }
}
