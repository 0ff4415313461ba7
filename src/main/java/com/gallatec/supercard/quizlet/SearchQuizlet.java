/*
 * Activity that shows a ViewPager of import pages under a TitlePageIndicator, and lets the action
 * bar's home button go up to the parent activity.
 */
package com.gallatec.supercard.quizlet;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.gallatec.supercard.R;
import com.viewpagerindicator.TitlePageIndicator;

/**
 * Imports from Quizlet: pages between public search and the user's own sets.
 */
public class SearchQuizlet extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The adapter must be set before the indicator is bound, because
		// TitlePageIndicator.setViewPager rejects a pager that has no adapter.
		pager.setAdapter(new SearchPagerAdapter(this, getSupportFragmentManager()));
		((TitlePageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles only the home item; every other item goes to the superclass.
		if (item.getItemId() == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
