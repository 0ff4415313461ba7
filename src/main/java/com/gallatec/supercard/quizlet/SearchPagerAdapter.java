package com.gallatec.supercard.quizlet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The adapter for the tab fragment that contains the search results and the
 * user's own set data
 */
class SearchPagerAdapter extends FragmentPagerAdapter {
	final SearchQuizlet quizlet;

	public SearchPagerAdapter(SearchQuizlet quizlet, FragmentManager fm) {
		super(fm);
		this.quizlet = quizlet;
	}

	@Override
	public int getCount() {
		// Two pages: index 0 is public search, every other index the user's sets.
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment per call; FragmentPagerAdapter only calls this when it has no fragment
		// for that position.
		return position == 0 ? PublicSetsFragment.newInstance() : UserSetsFragment.newInstance();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return position == 0 ? "Public" : "My Sets";
	}
}
