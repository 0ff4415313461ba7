/*
 * Keeps the review list in step with CardViewDialog by scrolling to each position the dialog
 * reports.
 */
package com.gallatec.supercard.fragments;

import android.os.Build;

import com.gallatec.supercard.dialog.CardPositionListener;

class ReviewScrollListener implements CardPositionListener {
    final ReviewListFragment fragment;

    ReviewScrollListener(ReviewListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(int cardPosition) {
        // smoothScrollToPosition exists from API 8 on; on older versions the list does not move.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            this.fragment.getListView().smoothScrollToPosition(cardPosition);
        }
    }
}
