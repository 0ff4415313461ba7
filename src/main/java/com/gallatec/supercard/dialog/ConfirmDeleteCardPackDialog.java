/*
 * Asks for confirmation before a card pack is deleted. The delete button's listener removes the
 * pack named by packName using the stored context, and the cancel button only closes the dialog.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.gallatec.supercard.R;

public class ConfirmDeleteCardPackDialog extends FullWidthDialog {
	Context context;
	String packName;

	public ConfirmDeleteCardPackDialog(final Context context, final String packName) {
		super(context);
		this.context = context;
		this.packName = packName;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Content is set before the base onCreate widens the window.
		setContentView(R.layout.confirm_delete_card_pack_dialog);
		setTitle("Are you sure?");
		super.onCreate(savedInstanceState);
		
		final Button cancel = (Button) findViewById(R.id.cancel);
		final Button delete = (Button) findViewById(R.id.delete);

		cancel.setOnClickListener(new CancelClickListener(this));
		delete.setOnClickListener(new DeleteCardPackClickListener(this));
	}
}
