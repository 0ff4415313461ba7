/*
 * Offers three ways out of a running quiz: stop, continue or save. Each button's listener calls
 * the matching QuizStopListener method and then dismisses the dialog, so the caller decides what
 * each choice does.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;

public class ConfirmStopQuizDialog extends FullWidthDialog {
	QuizStopListener listener;

	public ConfirmStopQuizDialog(final Context context, final QuizStopListener listener) {
		super(context);
		this.listener = listener;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.confirm_stop_normal_quiz);
		setTitle("Are you sure?");
		super.onCreate(savedInstanceState);
		
		// The layout's FontButton widgets are held as plain Button because only click handling is
		// needed.
		final Button stop = (FontButton) findViewById(R.id.stop);
		final Button continueQuiz = (FontButton) findViewById(R.id.continue_quiz);
		final Button save = (FontButton) findViewById(R.id.save);
		
		stop.setOnClickListener(new StopQuizClickListener(this));
		continueQuiz.setOnClickListener(new ContinueQuizClickListener(this));
		save.setOnClickListener(new SaveQuizClickListener(this));
	}
}
