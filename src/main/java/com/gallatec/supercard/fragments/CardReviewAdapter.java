/*
 * Binds each cursor row of cards into a reusable review row for ReviewListFragment. CursorMapper
 * turns the row into a Card; image cards load their picture through BitmapLoadTask, text cards
 * show the question, and every mapped card shows right, wrong and percentage figures.
 */
package com.gallatec.supercard.fragments;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.R;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.tasks.BitmapLoadTask;
import com.gallatec.supercard.view.AutoFitTextView;
import com.gallatec.supercard.view.FontTextView;

class CardReviewAdapter extends CursorAdapter {

  /**
   * Supplies the activity that BitmapLoadTask needs.
   */
  final ReviewListFragment fragment;

  public CardReviewAdapter(ReviewListFragment fragment, Context context, Cursor cursor,
                           boolean autoRequery) {
    super(context, cursor, autoRequery);

    this.fragment = fragment;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {

    // Holder simplifies the process of getting references to all the views we need to
    // change.
    CardViewHolder holder = (CardViewHolder) view.getTag();

    // Only a row view that has never been bound has no holder; recycled views keep theirs, so the
    // lookups and hiding the checkbox happen once per view.
    if (holder == null) {
      holder = new CardViewHolder();

      holder.imageView = (ImageView) view.findViewById(R.id.card_image);
      holder.cardTextView = (AutoFitTextView) view.findViewById(R.id.card_text);
      holder.answerView = (FontTextView) view.findViewById(R.id.answer);
      holder.rightView = (FontTextView) view.findViewById(R.id.right);
      holder.wrongView = (FontTextView) view.findViewById(R.id.wrong);
      holder.percentageView = (FontTextView) view.findViewById(R.id.memorized_percentage);
      holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
      holder.checkBox.setVisibility(View.GONE);

      view.setTag(holder);
    }

    Card currentCard = CursorMapper.mapRow(cursor, Card.class);

    if (currentCard != null) {
      // Views are reused across rows, so each branch sets the image view's tag and the visibility
      // of the view it doesn't use.
      if (currentCard.getCardType().equals("image")) {
        // It's an image card, save the image path in a tag for the async loader
        holder.imageView.setTag(currentCard.getImagePath());
        // Kept invisible rather than gone while BitmapLoadTask, which is handed this view, does
        // its work.
        holder.imageView.setVisibility(View.INVISIBLE);

        new BitmapLoadTask(fragment.getActivity(), holder.imageView).execute();

        // Also write the answer text
        holder.answerView.setText(currentCard.getAnswer());

        // Hide the other text view
        holder.cardTextView.setVisibility(View.GONE);
      } else {
        // It's a text card, just use the question as text
        holder.imageView.setTag("");
        // The empty tag set just above replaces any image path left from an earlier bind of this
        // reused row.
        holder.cardTextView.setText(currentCard.getQuestion());
        holder.answerView.setText(currentCard.getAnswer());

        // Hide the image view
        holder.imageView.setVisibility(View.GONE);
        holder.cardTextView.setVisibility(View.VISIBLE);

      }
      holder.rightView.setText(String.valueOf(currentCard.getRightCount()));
      // Wrong answers are views minus right answers, e.g. 10 views with 7 right shows 3.
      holder.wrongView.setText(String.valueOf(currentCard
          .getViewCount() - currentCard.getRightCount()));
      holder.percentageView.setText(String.valueOf(currentCard.getBucketLabel()) + "%");
    }
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {

    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.card_list_row, parent, false);
    // Binding here fills the new view at once, which also creates and attaches its holder.
    bindView(view, context, cursor);

    return view;
  }
}
