/*
 * Tracks which page of the main ViewPager is selected: it stores the index on the Main activity
 * and shows the action bar's up arrow on every page after the first.
 */
package com.gallatec.supercard;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final Main activity;

	MainPageChangeListener(Main activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Enable or disable the 'home' button.
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(position > 0);
		activity.currentPage = position;
	}
}
