/*
 * Shows an error about one numbered line. The error_text string has its ${LINE_NUM} and ${LINE}
 * placeholders replaced with the number and the text given to the constructor.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;
import com.gallatec.supercard.view.FontTextView;

public class ErrorDialog extends FullWidthDialog  {
	private Context context;
	private TextView errorText;
	private Button okButton;
	private int lineNumber;
	private String line;
	
	public ErrorDialog(Context context, int lineNumber, String line) {
		super(context);
		this.context = context;
		this.lineNumber = lineNumber;
		this.line = line;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.error_dialog);
		setTitle("Error");
		
		super.onCreate(savedInstanceState);
		
		this.errorText = (FontTextView) this.findViewById(R.id.error_text);
		String text = context.getString(R.string.error_text);
		
		// Line number 12 turns each ${LINE_NUM} into "12", since every occurrence of a placeholder
		// is replaced.
		text = text.replace("${LINE_NUM}", String.valueOf(this.lineNumber));
		text = text.replace("${LINE}", line);
		this.errorText.setText(text);
		
		this.okButton = (FontButton) this.findViewById(R.id.ok);
		this.okButton.setOnClickListener(new ErrorDialogListener(this));
	}	
}
