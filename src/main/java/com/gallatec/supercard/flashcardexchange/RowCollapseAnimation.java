/*
 * Shrinks a search result row to zero height, then removes its set from the fragment's adapter. It
 * also gives the row back wrap-content layout, so the view shows at full size when it is recycled.
 */
package com.gallatec.supercard.flashcardexchange;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;

class RowCollapseAnimation extends Animation {
	private final View row;
	private final int originalHeight;
	private boolean animationDone = false;
	// the item itself, as rows removed meanwhile move the positions
	private final SearchFlashCardExchangeTask.FlashCardExchangeSetSummary set;

	final SearchFragment fragment;

	RowCollapseAnimation(SearchFragment fragment, int position, View row, int originalHeight) {
		this.fragment = fragment;
		this.set = fragment.adapter.getItem(position);
		this.row = row;
		this.originalHeight = originalHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The removal runs only once; animationDone guards against the final frame being applied
		// more than once.
		if (interpolatedTime == 1) {
			if (! animationDone) {
				animationDone = true;
				fragment.adapter.remove(set);
				row.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				));
			}
		} else if (! animationDone) {
			// Height falls linearly with the interpolated time; for example, a 200 px row at 0.25
			// becomes 200 - 50 = 150 px.
			row.getLayoutParams().height = originalHeight - (int) (originalHeight * interpolatedTime);
			row.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
