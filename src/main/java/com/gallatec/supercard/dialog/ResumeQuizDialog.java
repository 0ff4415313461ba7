/*
 * Asks whether to resume a normal quiz or start it over; each button calls its NormalQuizListener
 * method and then dismisses the dialog.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;

public class ResumeQuizDialog extends FullWidthDialog {

	NormalQuizListener listener;

	public ResumeQuizDialog(final Context context, final NormalQuizListener listener) {
		super(context);
		this.listener = listener;
	}

	/**
	 * A back press is the only path here that calls onDismissed, and it runs after the default
	 * handling closes the dialog; the button clicks do not call it.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		listener.onDismissed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.normal_quiz_resume_prompt);
		setTitle("Start over?");
		super.onCreate(savedInstanceState);

		final Button resume = (FontButton) findViewById(R.id.resume);
		final Button startOver = (FontButton) findViewById(R.id.start_over);

		resume.setOnClickListener(new ResumeClickListener(this));
		startOver.setOnClickListener(new StartOverClickListener(this));
	}
}
