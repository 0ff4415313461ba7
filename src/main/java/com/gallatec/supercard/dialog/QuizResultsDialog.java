/*
 * Shows a finished quiz's score as "correct out of total" under the quiz-complete title, so 7 and
 * 10 give "7 out of 10". Its ok button's listener dismisses the dialog.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;
import com.gallatec.supercard.view.FontTextView;

public class QuizResultsDialog extends FullWidthDialog  {
	private Context context;
	private int correct;
	private int total;
	
	private TextView resultsText;
	private Button okButton;
	
	public QuizResultsDialog(Context context, int correct, int total) {
		super(context);
		this.context = context;
		this.correct = correct;
		this.total = total;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.normal_quiz_results);
		setTitle(context.getString(R.string.quiz_complete));
		
		super.onCreate(savedInstanceState);
		this.resultsText = (FontTextView) this.findViewById(R.id.results_text);
		this.resultsText.setText(correct + " out of " + total);
		
		this.okButton = (FontButton) this.findViewById(R.id.ok);
		this.okButton.setOnClickListener(new QuizResultsListener(this));
	}	
}
