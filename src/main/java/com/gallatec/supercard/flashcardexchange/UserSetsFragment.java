/*
 * Tab listing the signed-in user's own sets. Credentials come from default shared preferences,
 * under the keys the login flow writes. With no token, the login button opens the login dialog;
 * otherwise the sets load at once. While resumed, the fragment is registered on the EventBus, so
 * events from the login web view client reach it: ExchangeSettings reloads credentials and sets,
 * and ExchangeFormat shows a toast.
 */
package com.gallatec.supercard.flashcardexchange;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.gallatec.supercard.R;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCardExchangeSetSummary;
import com.gallatec.supercard.flashcardexchange.transfer.ExchangeFormat;
import com.gallatec.supercard.flashcardexchange.transfer.ExchangeSettings;

import de.greenrobot.event.EventBus;

public class UserSetsFragment extends SherlockListFragment {

	String accessToken;
	private String userId;
	RelativeLayout loadingScreen;
	TextView noResultsText;
	SearchFlashCardExchangeTask.ResultSummary result;
	SetListAdapter adapter;
	private Button loginButton;
	private Animation slideOutAnimation;

	public static UserSetsFragment newInstance() {
		UserSetsFragment instance = new UserSetsFragment();
		return instance;
	}

	/**
	 * Either value is null when nothing has been stored yet, and onActivityCreated treats a null
	 * token as signed out.
	 */
	private void loadCredentials() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		accessToken = prefs.getString("flashcardexchange_access_token", null);
		userId = prefs.getString("flashcardexchange_user_id", null);
	}

	/**
	 * Hides the login button and no-results text behind the loading screen, then starts a
	 * background search for this user's sets, whose result goes to UserSetsResultCallback.
	 */
	private void loadUserSets() {
		loginButton.setVisibility(View.GONE);
		noResultsText.setVisibility(View.GONE);
		loadingScreen.setVisibility(View.VISIBLE);

		SearchFlashCardExchangeTask.newUserSetsSearch(accessToken, userId, new UserSetsResultCallback(this)).execute();
	}

	public void animateRemoveRow(View row, int position) {
		// Starts from the row's current measured height, as in the public search tab.
		final int initialHeight = row.getMeasuredHeight();

		Animation anim = new UserSetsRowCollapseAnimation(this, position, row, initialHeight);
		anim.setDuration(750);
		row.startAnimation(anim);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		loadCredentials();

		// With no stored token, only the login listener is attached; the sets load later, on the
		// ExchangeSettings event after a successful login.
		if (accessToken == null) {
			loginButton.setOnClickListener(new LoginButtonListener(this));
		} else {
			loadUserSets();
		}

		slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
		slideOutAnimation.setAnimationListener(new UserSetsSlideOutListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_flashcardexchange_sets, container, false);
		loadingScreen = (RelativeLayout) view.findViewById(R.id.loading_screen);
		noResultsText = (TextView) view.findViewById(R.id.no_search_results);
		loginButton = (Button) view.findViewById(R.id.flashcardexchange_login);

		return view;
	}

	public void onEvent(ExchangeFormat e) {
		Toast.makeText(getActivity(), "Looks like you didn't authorize SuperCard.", Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Credentials are read back first because loadUserSets sends whatever accessToken and userId
	 * hold at that moment.
	 */
	public void onEvent(ExchangeSettings e) {
		Toast.makeText(getActivity(), "FlashCardExchange Authorization complete.", Toast.LENGTH_LONG)
				.show();
		loadCredentials();
		loadUserSets();
	}

	@Override
	public void onListItemClick(ListView listView, View row, int position, long id) {
		FlashCardExchangeSetSummary set = result.results.get(position);

		UserSetsImportChoiceListener callback = new UserSetsImportChoiceListener(this, set, row, position);
		SetImportDialog dialog = new SetImportDialog(getActivity(), set, callback);
		dialog.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Registration lasts from onResume to onPause, so events posted while the fragment is
		// paused are not delivered to it.
		EventBus.getDefault().unregister(this, ExchangeSettings.class, ExchangeFormat.class);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this, ExchangeSettings.class, ExchangeFormat.class);
	}
}
