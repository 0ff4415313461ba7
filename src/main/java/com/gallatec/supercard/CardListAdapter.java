/*
 * Binds rows of a card cursor to the card_list_row layout. Each row caches its child views in a
 * CardRowHolder tag and maps the cursor row to a Card. It then shows either an image loaded by a
 * task or auto-fitted question text, plus right, wrong and memorized stats. Row checkboxes mirror
 * the list's selectedIds set, and search filtering goes through a provider that queries the pack
 * by answer.
 */
package com.gallatec.supercard;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.tasks.BitmapLoadTask;
import com.gallatec.supercard.view.AutoFitTextView;
import com.gallatec.supercard.view.FontApplier;
import com.gallatec.supercard.view.FontTextView;

class CardListAdapter extends CursorAdapter {

	final CardList list;

	public CardListAdapter(CardList list, Context context, Cursor c, boolean autoQuery) {
		super(context, c, autoQuery);
		this.list = list;
		// The support CursorAdapter filters through the provider it was given, not the getter.
		setFilterQueryProvider(getFilterQueryProvider());
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// A recycled row already carries its holder; a freshly inflated row has none until the
		// block below creates it.
		CardRowHolder holder = (CardRowHolder) view.getTag();

		if (holder == null) {
			holder = new CardRowHolder();
			holder.image = (ImageView) view.findViewById(R.id.card_image);
			holder.text = (AutoFitTextView) view.findViewById(R.id.card_text);
			holder.answer = (FontTextView) view.findViewById(R.id.answer);
			holder.right = (FontTextView) view.findViewById(R.id.right);
			holder.wrong = (FontTextView) view.findViewById(R.id.wrong);
			holder.memorized = (FontTextView) view.findViewById(R.id.memorized_percentage);
			holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
			FontApplier.applyFontStyle(holder.text, Typeface.BOLD);

			view.setTag(holder);
		}

		Card card = CursorMapper.mapRow(cursor, Card.class);
		if (card != null) {

			if (card.getCardType().equals("image")) {
				// The image view's tag carries the path, and the view is hidden before
				// BitmapLoadTask is started on it.
				holder.image.setTag(card.getImagePath());
				holder.image.setVisibility(View.INVISIBLE);
				new BitmapLoadTask(list, holder.image).execute();
				holder.answer.setText(card.getAnswer());
				holder.text.setVisibility(View.GONE);
			}
			else {
				// An empty tag clears any path that a recycled image row left behind.
				holder.image.setTag("");
				holder.text.setText(card.getQuestion());
				holder.text.resizeText();
				holder.answer.setText(card.getAnswer());
				holder.image.setVisibility(View.GONE);
				holder.text.setVisibility(View.VISIBLE);
			}

			// update the stats
			holder.right.setText(String.valueOf(card.getRightCount()));
			// Wrong is views minus right, so 10 views with 7 right shows 3.
			holder.wrong.setText(String.valueOf(card.getViewCount() - card.getRightCount()));
			holder.memorized.setText(card.getBucketLabel() + "%");

			long id = card.getCardId();
			// A new listener on each bind ties the checkbox to this row's current card id.
			holder.checkbox.setOnCheckedChangeListener(new CardListCheckedChangeListener(this, id));
		}
		// Restores the check from selectedIds; a row with no mapped card is shown unchecked.
		holder.checkbox.setChecked(card != null && list.selectedIds.contains(card.getCardId()));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View row = inflater.inflate(R.layout.card_list_row, viewGroup, false);
		bindView(row, context, cursor);
		return row;
	}

	@Override
	 public FilterQueryProvider getFilterQueryProvider() {
		// Each call returns a new provider bound to this adapter.
		return new CardListFilterQueryProvider(this);
	 }
}
