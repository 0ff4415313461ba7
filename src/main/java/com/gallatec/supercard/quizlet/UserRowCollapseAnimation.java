/*
 * Collapses a row in the user's Quizlet set list. Each frame before the end sets the row's height
 * to the share of startHeight still left. The final frame removes the set from the fragment's
 * adapter and gives the row a wrap-content size again.
 */
package com.gallatec.supercard.quizlet;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;

class UserRowCollapseAnimation extends Animation {
	final UserSetsFragment fragment;
	
	private boolean collapsed = false;
	// the item itself, as rows removed meanwhile move the positions
	private final SearchQuizletTask.QuizletSet set;
	private final View row;
	private final int startHeight;

	UserRowCollapseAnimation(UserSetsFragment fragment, int position, View row, int startHeight) {
		this.fragment = fragment;
		this.set = fragment.adapter.getItem(position);
		this.row = row;
		this.startHeight = startHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The final frame can repeat; collapsed makes sure the set is removed once and no height
		// is written after that.
		if (interpolatedTime == 1) {
			if (!collapsed) {
				collapsed = true;
				// remove row from adapter
				fragment.adapter.remove(set);
				row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
			}
		} else {
			if (!collapsed) {
				// For example, a startHeight of 80 at time 0.5 gives 80 - 40 = 40 px.
				row.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
				row.requestLayout();
			}
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
