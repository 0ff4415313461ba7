/*
 * Shows the signed-in user's own sets. onActivityCreated reads the token and user id from the
 * default shared preferences; without a token it wires the login button to open the login dialog,
 * and otherwise it loads the sets at once. Between onResume and onPause it listens on the EventBus
 * for two events: a model QuizletCard event shows a not-authorized toast, and a model QuizletSet
 * event rereads the credentials and loads the sets. Row clicks open SetDetailDialog with
 * UserImportChoiceListener, and collapseRow animates a row away.
 */
package com.gallatec.supercard.quizlet;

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
import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletSet;
import com.gallatec.supercard.quizlet.SearchQuizletTask.ResultSummary;
import com.gallatec.supercard.quizlet.model.QuizletCard;

import de.greenrobot.event.EventBus;

/**
 * Tab pager fragment that displays the user's sets from quizlet
 * 
 * 
 */
public class UserSetsFragment extends SherlockListFragment {

	RelativeLayout loadingScreen;

	ResultSummary summary;
	QuizletSetAdapter adapter;

	private Animation slideOut;
	private Button loginButton;
	
	TextView noResults;
	
	String accessToken;
	private String userId;

	public static UserSetsFragment newInstance() {
		UserSetsFragment f = new UserSetsFragment();
		return f;
	}

	private void loadCredentials() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Both keys stay null until a login stores them, and a null accessToken is what
		// onActivityCreated treats as logged out.
		accessToken = sp.getString("quizlet_access_token", null);
		userId = sp.getString("quizlet_user_id", null);
	}

	private void loadSets() {
		// Hiding the login button here makes the tab switch from the login prompt to the loading
		// screen once a login event arrives.
		loginButton.setVisibility(View.GONE);
		noResults.setVisibility(View.GONE);
		loadingScreen.setVisibility(View.VISIBLE);
		SearchQuizletTask.forUser(accessToken, userId, new UserSetsResultCallback(this)).execute();
	}

	/**
	 * Animates the row collapsing and then removes it from the list
	 */
	public void collapseRow(final View v, final int pos) {
		final int viewHeight = v.getMeasuredHeight();
		Animation slideAndCollapse = new UserRowCollapseAnimation(this, pos, v, viewHeight);
		slideAndCollapse.setDuration(750);
		v.startAnimation(slideAndCollapse);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		loadCredentials();
		if (accessToken == null) {
			loginButton.setOnClickListener(new LoginClickListener(this));
		} else {
			// load sets
			loadSets();
		}

		// load up the slide out animation
		slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
		slideOut.setAnimationListener(new UserSlideOutListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.user_quizlet_sets, container, false);
		loadingScreen = (RelativeLayout) v.findViewById(R.id.loading_screen);
		noResults = (TextView) v.findViewById(R.id.no_search_results);
		loginButton = (Button) v.findViewById(R.id.quizlet_login);
		return v;
	}

	public void onEvent(QuizletCard e) {
		Toast.makeText(getActivity(), "Looks like you didn't authorize SuperCard.", Toast.LENGTH_LONG).show();
	}

	public void onEvent(com.gallatec.supercard.quizlet.model.QuizletSet e) {
		Toast.makeText(getActivity(), "Quizlet Authorization complete.", Toast.LENGTH_LONG).show();
		// load up the credentials
		loadCredentials();
		// Credentials are reread first because the event carries no token and loadSets reads the
		// fields.
		loadSets();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// summary is whatever UserSetsResultCallback stored, and position indexes its sets list.
		final QuizletSet set = summary.sets.get(position);
		SetDetailDialog d = new SetDetailDialog(getActivity(), set, new UserImportChoiceListener(this, set, v, position));
		d.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same two event classes as onResume, so events posted while the fragment is
		// paused do not reach these handlers, which call getActivity.
		EventBus.getDefault().unregister(this, com.gallatec.supercard.quizlet.model.QuizletSet.class, QuizletCard.class);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this, com.gallatec.supercard.quizlet.model.QuizletSet.class, QuizletCard.class);
	}

}
