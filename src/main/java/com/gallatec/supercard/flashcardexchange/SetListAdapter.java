/*
 * Array adapter that shows set summaries as rows with title, card count and author. It keeps its
 * own reference to the list it was given, the same list the ArrayAdapter base reads, so removeItem
 * and the base class's remove both change that one list. Row views are recycled, with a ViewHolder
 * stored in each view's tag.
 */
package com.gallatec.supercard.flashcardexchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.gallatec.supercard.R;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCardExchangeSetSummary;
import com.gallatec.supercard.view.FontTextView;

import java.util.ArrayList;

public class SetListAdapter extends ArrayAdapter<FlashCardExchangeSetSummary> {

	private Context context;
	private int layoutResId;
	private ArrayList<FlashCardExchangeSetSummary> sets;

	public SetListAdapter(Context context, int layoutResourceId, ArrayList<FlashCardExchangeSetSummary> sets) {
		super(context, layoutResourceId, sets);
		this.layoutResId = layoutResourceId;
		this.context = context;
		this.sets = sets;
	}

	/**
	 * Removes by index and redraws; an index outside the list throws IndexOutOfBoundsException.
	 */
	public void removeItem(int position) {
		sets.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;

		// A row is inflated only when there is none to recycle; its holder goes into the tag so
		// later calls skip the findViewById lookups.
		if (row == null) {
			LayoutInflater inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			row = inflater.inflate(layoutResId, null);
			holder = new ViewHolder(this);
			holder.cardPackName = (FontTextView) row.findViewById(R.id.card_pack_name);
			holder.cardCount = (FontTextView) row.findViewById(R.id.card_count);
			holder.author = (FontTextView) row.findViewById(R.id.author);

			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		FlashCardExchangeSetSummary set = sets.get(position);
		holder.cardPackName.setText(set.title);
		holder.cardCount.setText(String.valueOf(set.card_count));
		holder.author.setText(set.user_name);
		holder.setId = set.set_id;

		return row;
	}
}
