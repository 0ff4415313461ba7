/*
 * Save handler: inserts a new CardPack named with the input's current text, then dismisses the
 * dialog.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

import com.gallatec.supercard.model.CardPack;

class CreateCardPackOkListener implements View.OnClickListener {
	final CreateCardPackDialog dialog;
	
	CreateCardPackOkListener(CreateCardPackDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		CardPack cardPack = new CardPack();			
		cardPack.setName(dialog.nameInput.getText().toString());
		cardPack.insert(dialog.context);	
		dialog.dismiss();		
	}
}
