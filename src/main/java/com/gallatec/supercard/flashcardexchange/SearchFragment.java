/*
 * Public-set search tab. performSearch starts a background search, and SearchResultCallback fills
 * result and adapter. Tapping a row opens SetImportDialog, and after an import the row is
 * collapsed by RowCollapseAnimation. The package-visible views, result and adapter are shared with
 * those helper classes, which read and set them directly. The views are found in onCreateView, and
 * the listeners are attached in onActivityCreated, which runs after it.
 */
package com.gallatec.supercard.flashcardexchange;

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
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCardExchangeSetSummary;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.ResultSummary;

public class SearchFragment extends SherlockListFragment {

	RelativeLayout loadingScreen;
	ListView listView;
	TextView noResultsText;
	ResultSummary result;
	SetListAdapter adapter;

	private Animation slideOutAnimation;

	private EditText searchInput;
	private ImageButton searchButton;

	public static SearchFragment newInstance() {
		SearchFragment instance = new SearchFragment();
		return instance;
	}

	/**
	 * Empty input does nothing. Otherwise the keyboard is hidden and the list and no-results text
	 * give way to the loading screen. The search then runs in the background until the callback
	 * restores the views.
	 */
	final void performSearch() {
		if (searchInput.getText().toString().length() != 0) {
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

			listView.setVisibility(View.GONE);
			noResultsText.setVisibility(View.GONE);
			loadingScreen.setVisibility(View.VISIBLE);

			SearchFlashCardExchangeTask.newPublicSearch(searchInput.getText().toString(), new SearchResultCallback(this)).execute();
		}
	}

	public void animateRemoveRow(View row, int position) {
		// The row's current measured height is the value the animation shrinks from.
		final int initialHeight = row.getMeasuredHeight();

		Animation anim = new RowCollapseAnimation(this, position, row, initialHeight);
		anim.setDuration(750);
		row.startAnimation(anim);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getListView is usable only once onCreateView has returned a view, so the list and the
		// listeners are wired here.
		listView = getListView();

		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
		slideOutAnimation.setAnimationListener(new SearchSlideOutListener(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_public_flashcardexchange, container, false);
		loadingScreen = (RelativeLayout) view.findViewById(R.id.loading_screen);
		searchInput = (EditText) view.findViewById(R.id.search_flashcardexchange_sets);
		noResultsText = (TextView) view.findViewById(R.id.no_search_results);
		searchButton = (ImageButton) view.findViewById(R.id.do_search);

		return view;
	}

	@Override
	public void onListItemClick(ListView listView, View row, int position, long id) {
		// result.results is the list the adapter was built on and removes from, so a position read
		// here stays in step with the rows shown.
		FlashCardExchangeSetSummary set = result.results.get(position);

		ImportChoiceCallback callback = new ImportChoiceListener(this, set, row, position);
		SetImportDialog dialog = new SetImportDialog(getActivity(), set, callback);
		dialog.show();
	}
}
