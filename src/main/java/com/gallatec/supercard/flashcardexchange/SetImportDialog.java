package com.gallatec.supercard.flashcardexchange;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.dialog.FullWidthDialog;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCardExchangeSetSummary;

/**
 * Shows a set's title, author and card count, and offers to import it in order or shuffled.
 */
public class SetImportDialog extends FullWidthDialog {
	private final FlashCardExchangeSetSummary set;
	final ImportChoiceCallback callback;

	public SetImportDialog(Context context, FlashCardExchangeSetSummary set, ImportChoiceCallback callback) {
		super(context);
		this.set = set;
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.set_detail_dialog);
		setTitle(set.title);
		super.onCreate(savedInstanceState);

		((TextView) findViewById(R.id.card_pack_name)).setText(set.title);
		((TextView) findViewById(R.id.author)).setText(set.user_name);
		((TextView) findViewById(R.id.card_count)).setText(set.card_count + " cards");
		findViewById(R.id.description).setVisibility(View.GONE);

		Button inOrder = (Button) findViewById(R.id.import_plain);
		Button shuffled = (Button) findViewById(R.id.import_other);
		inOrder.setText("Import in order");
		shuffled.setText("Import shuffled");
		inOrder.setOnClickListener(new SetImportClickListener(this));
		shuffled.setOnClickListener(new SetImportClickListener(this));
	}
}
