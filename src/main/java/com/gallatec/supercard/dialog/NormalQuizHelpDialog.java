/*
 * Shows the normal-quiz help layout titled "Help", with an ok button whose listener dismisses the
 * dialog.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;

public class NormalQuizHelpDialog extends FullWidthDialog {
	
	private Button okButton;
	
	public NormalQuizHelpDialog(Context context) {
		super(context);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.normal_quiz_help);
		setTitle("Help");
		
		super.onCreate(savedInstanceState);
		
		this.okButton = (FontButton) this.findViewById(R.id.ok);
		this.okButton.setOnClickListener(new NormalQuizHelpListener(this));
	}
}
