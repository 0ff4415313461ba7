/*
 * Renders QuizletSet results into rows of the given layout, reusing recycled rows through a
 * SetViewHolder stored in each row's tag. The list passed in is also the one ArrayAdapter works
 * on, so removeAt and the inherited remove both change it.
 */
package com.gallatec.supercard.quizlet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.gallatec.supercard.R;
import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletSet;
import com.gallatec.supercard.view.FontTextView;

import java.util.ArrayList;

/**
 * Adapter that takes a list of quizlet pojos and renders them in a nice list
 * row
 * 
 */
public class QuizletSetAdapter extends ArrayAdapter<QuizletSet> {

	private int layoutId;
	private Context context;
	private ArrayList<QuizletSet> sets;

	public QuizletSetAdapter(Context context, int textViewResourceId, ArrayList<QuizletSet> sets) {
		super(context, textViewResourceId, sets);
		this.layoutId = textViewResourceId;
		this.context = context;
		this.sets = sets;
	}

	/**
	 * position must lie within 0..size-1, or ArrayList throws IndexOutOfBoundsException; the
	 * notify call makes the ListView redraw without the row.
	 */
	public void removeAt(int position) {
		sets.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		SetViewHolder holder = null;

		// A row is inflated only when there is none to recycle; its four text views are looked up
		// once and cached in the holder.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutId, null);
			holder = new SetViewHolder(this);
			holder.name = (FontTextView) row.findViewById(R.id.card_pack_name);
			holder.count = (FontTextView) row.findViewById(R.id.card_count);
			holder.description = (FontTextView) row.findViewById(R.id.description);
			holder.author = (FontTextView) row.findViewById(R.id.author);
			row.setTag(holder);
		} else {
			holder = (SetViewHolder) row.getTag();
		}

		QuizletSet set = sets.get(position);
		holder.name.setText(set.title);
		holder.count.setText(String.valueOf(set.term_count));
		holder.description.setText(set.description);
		holder.author.setText(set.created_by);
		// setId records which set the row currently shows and is overwritten each time the row is
		// recycled for another position.
		holder.setId = set.id;
		return row;
	}

}
