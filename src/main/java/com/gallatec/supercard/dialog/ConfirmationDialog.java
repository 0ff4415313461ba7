/*
 * Asks the user to confirm something. The title and message given at construction are shown when
 * the dialog is created. The ok and cancel buttons report to the callback, through listeners that
 * read it, and then dismiss the dialog.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;
import com.gallatec.supercard.view.FontTextView;

public class ConfirmationDialog extends FullWidthDialog {
	private Context context;
	
	private FontTextView messageText;
	private FontButton okButton;
	private FontButton cancelButton;
	
	private String title;
	private String message;
	
	/**
	 * Package-private so the ok and cancel listeners can reach it; it must not be null when either
	 * button is pressed.
	 */
	ConfirmationCallback callback;
	
	public ConfirmationDialog(Context context, String title, String message, ConfirmationCallback callback) {
		super(context);
		this.context = context;
		this.title = title;
		this.message = message;
		this.callback = callback;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.confirmation_dialog);
		setTitle(title);
		
		super.onCreate(savedInstanceState);
		
		messageText = (FontTextView) this.findViewById(R.id.confirmation_text);		
		okButton = (FontButton) this.findViewById(R.id.ok);
		cancelButton = (FontButton) this.findViewById(R.id.cancel);
		
		messageText.setText(message);
		
		this.okButton.setOnClickListener(new ConfirmationOkListener(this));
		this.cancelButton.setOnClickListener(new ConfirmationCancelListener(this));
	}
}
