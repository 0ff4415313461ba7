/*
 * Save handler: renames the pack from its original name to the input's text, then dismisses the
 * dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

import com.gallatec.supercard.model.CardPack;

class EditCardPackOkListener implements View.OnClickListener {
	final EditCardPackDialog dialog;
	
	EditCardPackOkListener(EditCardPackDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		CardPack.renameCardPack(dialog.context, dialog.originalName, dialog.nameInput.getText().toString());
		dialog.dismiss();		
	}
}
