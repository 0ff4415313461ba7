/*
 * Pages through card packs held in a cursor. Page 0 holds the pack list, each later page shows one
 * pack's details, and an empty cursor gives a single empty-cards page. swapCursor replaces the
 * cursor and asks the pager to rebuild. Both titles and fragments are read by moving that shared
 * cursor to the page's row.
 */
package com.gallatec.supercard.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gallatec.supercard.R;
import com.gallatec.supercard.fragments.CardPackDetailFragment;
import com.gallatec.supercard.fragments.CardPackListFragment;
import com.gallatec.supercard.fragments.EmptyCardsFragment;

public class CardPackPagerAdapter extends FragmentStatePagerAdapter {
	private final String tag = "CardPackPagerAdapter";
	private Context context;
	private Cursor cursor;
	
	public CardPackPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	/**
	 * An offset of -1 maps page 1 to cursor row 0, which leaves page 0 for the list.
	 */
	private int getCursorOffset() {
		return -1;
	}	
	
	public String getTitleAt(int index) {
		if (cursor.isClosed()) return null;
		int offset = getCursorOffset();
		if (index == 0 ) {
			return context.getString(R.string.card_packs_pager_title);
		} else {
			// With 3 packs, page 2 moves to row (-1 + 2) % 3 = 1.
			cursor.moveToPosition((offset + index) % cursor.getCount());
			return cursor.getString(cursor.getColumnIndex("name"));
		}			
	}
	
	public void swapCursor(Cursor newCursor) {
		cursor = newCursor;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// There is one page more than the row count, because the offset is -1: 3 packs give 4
		// pages, and no packs give 1.
		return cursor != null ? (cursor.getCount() - getCursorOffset()) : 0;
	}

	@Override
	public Fragment getItem(int index) {
		int offset = getCursorOffset();
		Fragment fragment = null;
		if (cursor.getCount() > 0) {
			if (index == 0) {
				fragment = CardPackListFragment.newInstance();
			} else {
				cursor.moveToPosition((offset + index) % cursor.getCount());
				long cardPackId = cursor.getLong(
						cursor.getColumnIndex("_id"));
				fragment = CardPackDetailFragment.newInstance(
						cardPackId);				
			}
		} else {
			fragment = EmptyCardsFragment.newInstance();
		}
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as changed, so each swapCursor makes the pager recreate all its
		// fragments.
		return FragmentStatePagerAdapter.POSITION_NONE;
	}

	
	@Override
	public CharSequence getPageTitle(int index) {
		return getTitleAt(index);		
	}
}
