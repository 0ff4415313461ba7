/*
 * Drives the public search tab. runSearch hides the keyboard and the list, then starts
 * SearchQuizletTask, and SearchResultCallback later fills summary and adapter and decides what to
 * show. Clicking a row opens SetDetailDialog, and an import choice there runs
 * ImportChoiceListener, whose completion calls collapseRow. Views are looked up in onCreateView
 * and listeners are attached in onActivityCreated, which runs after it, so the listeners always
 * find the views in place. summary and adapter are package fields that the callback writes and
 * that row clicks and RowCollapseAnimation read.
 */
package com.gallatec.supercard.quizlet;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.gallatec.supercard.R;
import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletSet;
import com.gallatec.supercard.quizlet.SearchQuizletTask.ResultSummary;

/**
 * Tab pager fragment that displays search results from quizlet
 * 
 * 
 */
public class PublicSetsFragment extends SherlockListFragment {

	ListView listView;
	RelativeLayout loadingScreen;

	ResultSummary summary;
	QuizletSetAdapter adapter;

	private Animation slideOut;

	TextView noResults;

	private EditText searchInput;

	private ImageButton searchButton;

	public static PublicSetsFragment newInstance() {
		PublicSetsFragment f = new PublicSetsFragment();
		return f;
	}

	final void runSearch() {
		// An empty query does nothing, but text made only of spaces still runs a search because
		// nothing is trimmed.
		if (searchInput.getText().toString().length() != 0) {
			// hide keyboard
			InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

			// The list and the no-results text stay hidden behind the loading screen until
			// SearchResultCallback chooses which one to show.
			listView.setVisibility(View.GONE);
			noResults.setVisibility(View.GONE);
			loadingScreen.setVisibility(View.VISIBLE);
			SearchQuizletTask.forQuery(searchInput.getText().toString(), new SearchResultCallback(this)).execute();
		}
	}

	/**
	 * Animates the row collapsing and then removes it from the list
	 */
	public void collapseRow(final View v, final int pos) {
		// The current measured height is the start value that RowCollapseAnimation shrinks toward
		// zero over 750 ms.
		final int viewHeight = v.getMeasuredHeight();
		Animation slideAndCollapse = new RowCollapseAnimation(this, pos, v, viewHeight);
		slideAndCollapse.setDuration(750);
		v.startAnimation(slideAndCollapse);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Fetched here, after onCreateView has returned the layout, so the list view exists.
		listView = getListView();

		// specify search action listener
		searchInput.setOnEditorActionListener(new SearchActionListener(this));

		searchButton.setOnClickListener(new SearchClickListener(this));

		// load up the slide out animation
		slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
		slideOut.setAnimationListener(new SearchSlideOutListener(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {

		} else if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.search_public_quizlet, container, false);
		loadingScreen = (RelativeLayout) v.findViewById(R.id.loading_screen);
		searchInput = (EditText) v.findViewById(R.id.search_quizlet_sets);
		noResults = (TextView) v.findViewById(R.id.no_search_results);
		searchButton = (ImageButton) v.findViewById(R.id.do_search);
		return v;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// position indexes summary.sets, and the adapter was built on that same list, so removals
		// made by the collapse animation keep the indices aligned; summary is only set once a
		// search has completed.
		final QuizletSet set = summary.sets.get(position);
		SetDetailDialog d = new SetDetailDialog(getActivity(), set, new ImportChoiceListener(this, set, v, position));
		d.show();
	}

}
