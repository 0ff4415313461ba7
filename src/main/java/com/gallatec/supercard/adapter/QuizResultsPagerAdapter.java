/*
 * Shows a finished quiz's results as up to two pages of review lists, one for cards answered
 * wrongly and one for cards answered correctly. A page exists only for a non-empty list. Building
 * the adapter also clears the pack's saved-quiz flag and writes the pack back.
 */
package com.gallatec.supercard.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gallatec.supercard.fragments.ReviewListFragment;
import com.gallatec.supercard.model.CardPack;

public class QuizResultsPagerAdapter extends FragmentStatePagerAdapter {
	private Fragment correctFragment;
	private Fragment wrongFragment;
	private long[] correctIds;
	private long[] wrongIds;	
	
	private int pageCount;
	
	public QuizResultsPagerAdapter(Context context, FragmentManager fm, CardPack cardPack) {
		super(fm);
		
		correctIds = cardPack.getCorrectCardIds();
		wrongIds = cardPack.getWrongCardIds();
		
		// pageCount ends as 0, 1 or 2, and whether each fragment is null records which lists were
		// non-empty.
		pageCount = 0;
		if (correctIds.length > 0) {
			correctFragment = ReviewListFragment.newInstance(cardPack.getId(), correctIds);
			pageCount++;
		}
		if (wrongIds.length > 0) {
			wrongFragment = ReviewListFragment.newInstance(cardPack.getId(), wrongIds);
			pageCount++;
		}	
		cardPack.setHasSavedNormalQuiz(false);
		cardPack.update(context);
	}
	
	public String getTitleAt(int index) {
		// A single page shows whichever list exists, so 3 correct and 0 wrong give "Correct (3)".
		// With two pages, wrong is index 0 and correct is index 1, and getItem must keep this same
		// order.
		if (pageCount == 1) {
			if (correctFragment != null) {
				return "Correct (" + correctIds.length + ")";
			} else {
				return "Wrong (" + wrongIds.length + ")";
			}
		} else if (index == 0 ) {
			return "Wrong (" + wrongIds.length + ")";
		} else {
			return "Correct (" + correctIds.length + ")";
		}
	}
	
	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int index) {
		if (pageCount == 1) {
			if (correctFragment != null) {
				return correctFragment;
			} else {
				return wrongFragment;
			}
		} else {
			if (index == 0) {
				return wrongFragment;
			} else {
				return correctFragment;
			}
		}
	}

	@Override
	public int getItemPosition(Object object) {
		return FragmentStatePagerAdapter.POSITION_NONE;
	}

	
	@Override
	public CharSequence getPageTitle(int index) {
		return getTitleAt(index);		
	}
}
