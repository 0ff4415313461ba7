package com.gallatec.supercard.fragments;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.R;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.view.FontTextView;

class CardPackAdapter extends CursorAdapter {

  final CardPackListFragment fragment;

  /**
   * Constructor with the fragment sent in so the adapter can meddle in the fragment's business on
   * the sly.
   * 
   * @param fragment The CardPackListFragment whose list will display this CardPackAdapter
   * @param context Goes to superclass to be used to inflate layout
   * @param cursor Cursor with the card packs, goes to superclass.
   * @param autoRequery Goes to superclass.
   */
  public CardPackAdapter(CardPackListFragment fragment, Context context, Cursor cursor,
                  boolean autoRequery) {
    super(context, cursor, autoRequery);

    this.fragment = fragment;
  }

  /**
   * Does the following:
   * <ul>
   * <li>Gets references to views contained by each row.</li>
   * <li>Fill these views with the proper column values from the cursor.</li>
   * <li>Set a click listener that posts the row's position (plus one) on the event bus.</li>
   * <li>Set a long click listener that makes the manage menu appear.</li>
   * </ul>
   * 
   * @param view The view into which the database info will be bound.
   * @param context Originating context (unused)
   * @param cursor The Cursor from which the database info is taken.
   * 
   * @see android.support.v4.widget.CursorAdapter#bindView(android.view.View, android.content.Context,
   * android.database.Cursor)
   */
  @Override
  public void bindView(View view, Context context, Cursor cursor) {

    // The holder is cached in the row's tag, so a recycled row skips the findViewById calls.
    CardPackViewHolder holder = (CardPackViewHolder) view.getTag();

    if (holder == null) {
      holder = new CardPackViewHolder();
      holder.nameView = (FontTextView) view.findViewById(R.id.card_pack_name);
      holder.cardCountView = (FontTextView) view.findViewById(R.id.card_count);
      holder.memorizedView = (FontTextView) view.findViewById(R.id.memorized_amount);
      holder.percentBar = (SeekBar) view.findViewById(R.id.percent_memorized_bar);
      holder.manageButton = (ImageButton) view.findViewById(R.id.manage_card_pack);
      // The bar only displays progress, so the user cannot drag it.
      holder.percentBar.setEnabled(false);
      view.setTag(holder);
    }

    CardPack currentCardPack = CursorMapper.mapRow(cursor, CardPack.class);

    // If mapping returns null, the row keeps its previous text and listeners.
    if (currentCardPack != null) {
      holder.nameView.setText(currentCardPack.getName());
      holder.cardCountView.setText(String.valueOf(currentCardPack.getCardCount()));
      holder.memorizedView.setText(String.valueOf(currentCardPack.getMemorizedAmount() + "%"));
      // getMemorizedAmount must be a plain integer string or parseInt throws.
      holder.percentBar.setProgress(Integer.parseInt(currentCardPack
          .getMemorizedAmount()));
      holder.manageButton.setOnClickListener(new ManageButtonClickListener(this, currentCardPack));
    }

    view.setOnClickListener(new RowClickListener(this, view));
    // Uses the manage button as the menu anchor; if currentCardPack is null, a long click throws
    // NullPointerException.
    view.setOnLongClickListener(new RowLongClickListener(this, currentCardPack, holder.manageButton));
    view.setLongClickable(true);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.card_pack_list_row, parent, false);
    // The row is bound as soon as it is inflated.
    bindView(v, context, cursor);
    return v;
  }
}
