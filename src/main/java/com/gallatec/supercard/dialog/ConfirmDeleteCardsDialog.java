/*
 * Asks for confirmation before cards are deleted. The dialog does no deleting itself: the delete
 * button calls its DeleteCardsListener and then dismisses, while cancel only dismisses.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.gallatec.supercard.R;

public class ConfirmDeleteCardsDialog extends FullWidthDialog {
	/**
	 * Called by the delete button's listener; the cancel path never calls it.
	 */
	DeleteCardsListener listener;

	public ConfirmDeleteCardsDialog(final Context context, final DeleteCardsListener listener) {
		super(context);
		this.listener = listener;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.confirm_delete_cards_dialog);
		setTitle("Are you sure?");
		super.onCreate(savedInstanceState);
		
		final Button cancel = (Button) findViewById(R.id.cancel);
		final Button delete = (Button) findViewById(R.id.delete);
		
		cancel.setOnClickListener(new CancelDeleteClickListener(this));
		delete.setOnClickListener(new DeleteCardsClickListener(this));
	}
}
