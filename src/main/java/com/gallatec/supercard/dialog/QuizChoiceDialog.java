/*
 * Lets the user pick a normal or endless quiz along with two swap options. Both start buttons
 * share the same two radio buttons and pass their states to the QuizTypeListener when clicked.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;

public class QuizChoiceDialog extends FullWidthDialog {
	QuizTypeListener listener;
	private Context context;

	public QuizChoiceDialog(final Context context, final QuizTypeListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.quiz_choice);
		// The title comes from a string resource, which is why the context is kept.
		setTitle(context.getString(R.string.what_kind_of_quiz));
		super.onCreate(savedInstanceState);

		final Button normal = (FontButton) findViewById(R.id.normal_quiz);
		final Button endless = (FontButton) findViewById(R.id.endless_quiz);
		final RadioButton swapQAndA = (RadioButton) findViewById(R.id.swap_q_and_a);
		final RadioButton randomSwapQAndA = (RadioButton) findViewById(R.id.random_swap_q_and_a);

		normal.setOnClickListener(new NormalQuizClickListener(this, swapQAndA, randomSwapQAndA));
		endless.setOnClickListener(new EndlessQuizClickListener(this, swapQAndA, randomSwapQAndA));
	}
}
