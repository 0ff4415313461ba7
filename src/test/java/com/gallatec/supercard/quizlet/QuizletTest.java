/*
 * Drives the Quizlet search, login and import screens under Robolectric against a local ApiServer
 * serving stubs/standin/sets.json, reached through the quizlet.origin system property set in setUp
 * and cleared in tearDown. The pager's first page searches public sets and its second lists the
 * logged-in user's sets; both import through the dialog that a list row opens. Tests check what
 * the import wrote to the card database, the toasts shown, the token and user id saved in default
 * preferences, and how Main and Settings reflect them afterwards.
 */
package com.gallatec.supercard.quizlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatec.supercard.Main;
import com.gallatec.supercard.R;
import com.gallatec.supercard.Settings;
import com.gallatec.supercard.TestSupport;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class QuizletTest {

	private ApiServer server;
	private SearchQuizlet search;
	private ViewPager pager;

	@Before
	public void setUp() throws Exception {
		TestSupport.freshStart();
		server = new ApiServer("stubs/standin/sets.json");
		System.setProperty("quizlet.origin", server.origin());
		search = Robolectric.buildActivity(SearchQuizlet.class).setup().visible().get();
		TestSupport.settle();
		pager = (ViewPager) search.findViewById(R.id.pager);
	}

	@After
	public void tearDown() {
		System.clearProperty("quizlet.origin");
		server.stop();
	}

	private PublicSetsFragment searchFor(String query) {
		// instantiateItem returns the pager's existing first page, so the search runs on the
		// fragment the user sees.
		PublicSetsFragment fragment = (PublicSetsFragment) pager.getAdapter().instantiateItem(pager, 0);
		((EditText) fragment.getView().findViewById(R.id.search_quizlet_sets)).setText(query);
		fragment.getView().findViewById(R.id.do_search).performClick();
		// Lets the search request finish and fill the list before the caller reads it.
		TestSupport.settle();
		return fragment;
	}

	private static void pick(ListView list, int position, int button) {
		// A row click opens the set's dialog; the given button chooses plain or merging import.
		shadowOf(list).performItemClick(position);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		TestSupport.settle();
	}

	private static int cardsWith(String question) {
		// Counts card rows with this exact question across all packs, which tells merged cards
		// from copies.
		return com.gallatec.supercard.database.FlashcardDatabaseHelper.getInstance(TestSupport.context()).getReadableDatabase()
				.rawQuery("SELECT _id FROM card WHERE question = ?", new String[] { question }).getCount();
	}

	@Test
	public void searchAndImportAPublicSet() {
		PublicSetsFragment fragment = searchFor("french");
		ListView list = fragment.getListView();
		// Two sets match french; the first is French Colours, whose dialog shows the set's
		// description.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("French Colours", ((SearchQuizletTask.QuizletSet) list.getAdapter().getItem(0)).title);
		shadowOf(list).performItemClick(0);
		assertEquals("Basic colours in French", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.description)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.import_plain).performClick();
		TestSupport.settle();

		assertEquals("Card pack downloaded!", ShadowToast.getTextOfLatestToast());
		// The pack holds the set's five cards, and a card with question rouge and answer red
		// exists.
		assertEquals(5, CardPack.findByName(TestSupport.context(), "French Colours").getCardCount());
		assertTrue(Card.findByQuestionAndAnswer(TestSupport.context(), "rouge", "red") != null);
		Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
		TestSupport.settle();
		ViewPager mainPager = (ViewPager) main.findViewById(R.id.pager);
		// The new pack appears as the last page of Main's pager.
		assertEquals("French Colours", mainPager.getAdapter().getPageTitle(mainPager.getAdapter().getCount() - 1));
	}

	@Test
	public void logInThenImportOneOfMySets() {
		// an earlier user's token, as after a log out
		QuizletApiManager.getInstance().getTokenAdapter("earlier-token");
		UserSetsFragment mine = (UserSetsFragment) pager.getAdapter().instantiateItem(pager, 1);
		mine.getView().findViewById(R.id.quizlet_login).performClick();
		TestSupport.settle();
		QuizletLoginDialog login = (QuizletLoginDialog) ShadowDialog.getLatestDialog();
		WebView web = (WebView) login.findViewById(R.id.quizlet_webview);
		// The login WebView loads the server's /authorize page; the test hands the redirect, with
		// a code and a state value, to the WebViewClient as the page would.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.origin() + "/authorize?"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "supercard-oauth://quizlet?code=tester-code&state=supercard");
		TestSupport.settle();

		// The code exchange stores both the access token and the user id the server returned.
		assertEquals("tester-token", PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).getString("quizlet_access_token", null));
		assertEquals("tester", PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).getString("quizlet_user_id", null));
		ListView list = mine.getListView();
		// Once logged in, the second page lists the user's one set, which imports as eight cards.
		assertEquals(1, list.getAdapter().getCount());
		pick(list, 0, R.id.import_plain);
		assertEquals(8, CardPack.findByName(TestSupport.context(), "Capitals").getCardCount());

		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// A Settings screen opened afterwards reads the token and offers log-out.
		assertEquals("Log out of Quizlet", settings.findPreference("log_out_quizlet").getTitle());
	}

	@Test
	public void mergeJoinsIdenticalCardsInsteadOfCopyingThem() {
		// Two cards already exist in a pack of the user's own.
		TestSupport.makePack("Mine", "rouge", "red", "vert", "green");
		ListView list = searchFor("colours").getListView();
		pick(list, 0, R.id.import_other);
		// The other import merges: rouge stays a single row shared by both packs, so French
		// Colours counts 5 and Mine still 2.
		assertEquals(1, cardsWith("rouge"));
		assertEquals(5, CardPack.findByName(TestSupport.context(), "French Colours").getCardCount());
		assertEquals(2, CardPack.findByName(TestSupport.context(), "Mine").getCardCount());

		list = searchFor("numbers").getListView();
		TestSupport.makePack("Numbers", "un", "one");
		pick(list, 0, R.id.import_plain);
		// Plain import does not merge, so the un card already in Numbers gets a second row, giving
		// 2.
		assertEquals(2, cardsWith("un"));
	}

	@Test
	public void failedSearchShowsNoResults() {
		server.stop();
		PublicSetsFragment fragment = searchFor("french");
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.no_search_results).getVisibility());
		// The loading screen is hidden again after the failure rather than left over the empty
		// list.
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.loading_screen).getVisibility());
	}

	@Test
	public void deniedOrFailedLoginSaysSo() {
		UserSetsFragment mine = (UserSetsFragment) pager.getAdapter().instantiateItem(pager, 1);
		mine.getView().findViewById(R.id.quizlet_login).performClick();
		QuizletLoginDialog login = (QuizletLoginDialog) ShadowDialog.getLatestDialog();
		WebView web = (WebView) login.findViewById(R.id.quizlet_webview);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "supercard-oauth://quizlet?error=access_denied");
		TestSupport.settle();
		// A redirect carrying an error closes the dialog, shows the not-authorized toast and
		// stores no token.
		assertTrue(shadowOf(login).hasBeenDismissed());
		assertEquals("Looks like you didn't authorize SuperCard.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).getString("quizlet_access_token", null));

		server.stop();
		mine.getView().findViewById(R.id.quizlet_login).performClick();
		login = (QuizletLoginDialog) ShadowDialog.getLatestDialog();
		web = (WebView) login.findViewById(R.id.quizlet_webview);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "supercard-oauth://quizlet?code=tester-code&state=supercard");
		// With the server down the code exchange fails; the dialog is still dismissed and the
		// failure toast shows.
		TestSupport.settle();
		assertTrue(shadowOf(login).hasBeenDismissed());
		assertEquals("Quizlet authentication failed.", ShadowToast.getTextOfLatestToast());
	}
}
