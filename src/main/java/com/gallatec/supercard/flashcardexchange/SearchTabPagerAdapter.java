/*
 * Feeds a two-page pager: position 0 is the public search tab and any other position the user's
 * own sets, with titles chosen the same way.
 */
package com.gallatec.supercard.flashcardexchange;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SearchTabPagerAdapter extends FragmentPagerAdapter {

	final SearchFlashCardExchange activity;

	public SearchTabPagerAdapter(SearchFlashCardExchange activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 2;
	}

	public Fragment getItem(int position) {
		// A new fragment is made on each call; FragmentPagerAdapter calls getItem only when it
		// holds no fragment for that position.
		return (position == 0) ? SearchFragment.newInstance() : UserSetsFragment.newInstance();
	}

	public CharSequence getPageTitle(int position) {
		return (position == 0) ? "Public" : "My Sets";
	}
}
