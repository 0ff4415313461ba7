/*
 * Dialog that fills its views from a QuizletSet and passes the user's pick to an ImportChoice.
 * Both buttons use SetDetailClickListener, which closes the dialog and calls the choice with true
 * only for the import_other button. ImportQuizletSetTask reads that true as its merge flag.
 */
package com.gallatec.supercard.quizlet;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.dialog.FullWidthDialog;
import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletSet;

/**
 * Shows a set's title, author, term count and description, and offers to import it plainly or
 * merging identical cards.
 */
public class SetDetailDialog extends FullWidthDialog {
	private final QuizletSet set;
	/**
	 * Package-visible so SetDetailClickListener can report the choice through it.
	 */
	final ImportChoice choice;

	public SetDetailDialog(Context context, QuizletSet set, ImportChoice choice) {
		super(context);
		this.set = set;
		this.choice = choice;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.set_detail_dialog);
		setTitle(set.title);
		super.onCreate(savedInstanceState);

		((TextView) findViewById(R.id.card_pack_name)).setText(set.title);
		((TextView) findViewById(R.id.author)).setText(set.created_by);
		((TextView) findViewById(R.id.card_count)).setText(set.term_count + " terms");
		((TextView) findViewById(R.id.description)).setText(set.description);

		Button plain = (Button) findViewById(R.id.import_plain);
		Button other = (Button) findViewById(R.id.import_other);
		// The second label names the merging that ImportQuizletSetTask performs when merge is
		// true.
		plain.setText("Import");
		other.setText("Import, merging identical cards");
		// Each click closes the dialog before reporting, so any import starts after the dialog is
		// gone.
		plain.setOnClickListener(new SetDetailClickListener(this));
		other.setOnClickListener(new SetDetailClickListener(this));
	}
}
