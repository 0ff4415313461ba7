/*
 * Shows the cards whose ids arrive in its arguments. onCreateView inflates the layout and keeps
 * the loading screen, onActivityCreated starts LoadReviewCardsTask, which fills cursor and sets
 * the adapter, and a tapped row opens CardViewDialog over that same cursor.
 */
package com.gallatec.supercard.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockListFragment;
import com.gallatec.supercard.R;
import com.gallatec.supercard.dialog.CardViewDialog;

/**
 * List of the cards with the given ids, for review.
 *
 */
public class ReviewListFragment extends SherlockListFragment {

    /**
     * Assigned by LoadReviewCardsTask's background query; null before that query finishes.
     */
    Cursor cursor;
    RelativeLayout loadingScreen;

    public static ReviewListFragment newInstance(long cardPackId, long[] cardIds) {
        ReviewListFragment fragment = new ReviewListFragment();
        Bundle args = new Bundle();
        args.putLong(BaseColumns._ID, cardPackId);
        args.putLongArray("card_ids", cardIds);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        long[] cardIds = getArguments().getLongArray("card_ids");

        new LoadReviewCardsTask(this, cardIds).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.card_pack_review_list, parent, false);
        loadingScreen = (RelativeLayout) view.findViewById(R.id.loading_screen);
        return view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // Create and show a dialog with the card's content
        CardViewDialog dialog = new CardViewDialog(this.getActivity(), this.cursor, position,
                new ReviewScrollListener(this));

        // The dialog gets the adapter's cursor and the tapped position, and ReviewScrollListener
        // scrolls the list as the dialog changes card.
        dialog.show();
        // Edit controls are hidden once the dialog is showing.
        dialog.hideEditControls();
    }
}
