/*
 * Drives the FlashcardExchange search and login screens under Robolectric against a local
 * ApiServer serving stubs/standin/sets.json. setUp sets the flashcardexchange.origin system
 * property before the search activity is built, and tearDown clears it and stops the server, so
 * each test gets a fresh server and fresh statics. Tests search or log in through the pager's
 * fragments, pick a set from the list and press an import button in the dialog that opens, then
 * check toasts, the card table and Main's pack titles. Failures are produced by stopping the
 * server mid-test.
 */
package com.gallatec.supercard.flashcardexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.Main;
import com.gallatec.supercard.R;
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

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FlashcardExchangeTest {

	/**
	 * The eight answers of the Capitals set in server order; the shuffle test compares against
	 * this order.
	 */
	private static final String[] CAPITALS = { "Paris", "Madrid", "Rome", "Warsaw", "Oslo", "Athens", "Dublin", "Vienna" };

	private ApiServer server;
	private ViewPager pager;

	@Before
	public void setUp() throws Exception {
		TestSupport.freshStart();
		server = new ApiServer("stubs/standin/sets.json");
		// Set before the search activity is built so its requests go to the local server.
		System.setProperty("flashcardexchange.origin", server.origin());
		SearchFlashCardExchange search = Robolectric.buildActivity(SearchFlashCardExchange.class).setup().visible().get();
		TestSupport.settle();
		pager = (ViewPager) search.findViewById(R.id.pager);
	}

	@After
	public void tearDown() {
		System.clearProperty("flashcardexchange.origin");
		server.stop();
	}

	private SearchFragment searchFor(String query) {
		// instantiateItem returns the fragment already held by the pager at that position, so the
		// test acts on the live search page.
		SearchFragment fragment = (SearchFragment) pager.getAdapter().instantiateItem(pager, 0);
		((EditText) fragment.getView().findViewById(R.id.search_flashcardexchange_sets)).setText(query);
		fragment.getView().findViewById(R.id.do_search).performClick();
		// Lets the search request and list update finish before the caller reads the list.
		TestSupport.settle();
		return fragment;
	}

	private static void pick(ListView list, int position, int button) {
		// A row click opens the set's dialog; the given button chooses how the set is imported.
		shadowOf(list).performItemClick(position);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		TestSupport.settle();
	}

	/** The answers of the pack's cards in the order they were put in. */
	private static List<String> insertedAnswers(String pack) {
		List<String> answers = new ArrayList<String>();
		// Matches cards whose card_packs column is exactly |name|, and ordering by _id gives
		// insertion order, which the shuffle test relies on.
		for (Card card : CursorMapper.mapAll(com.gallatec.supercard.database.FlashcardDatabaseHelper.getInstance(TestSupport.context())
				.getReadableDatabase().rawQuery("SELECT * FROM card WHERE card_packs = ? ORDER BY _id", new String[] { "|" + pack + "|" }), Card.class)) {
			answers.add(card.getAnswer());
		}
		return answers;
	}

	private UserSetsFragment logIn(String redirect) {
		UserSetsFragment mine = (UserSetsFragment) pager.getAdapter().instantiateItem(pager, 1);
		mine.getView().findViewById(R.id.flashcardexchange_login).performClick();
		TestSupport.settle();
		FlashCardExchangeLoginDialog login = (FlashCardExchangeLoginDialog) ShadowDialog.getLatestDialog();
		WebView web = (WebView) login.findViewById(R.id.flashcardexchange_webview);
		// The login button opens a dialog whose WebView loads the server's /oauth2/authorize page;
		// the test then hands the redirect URL, carrying a code or an error, to the WebViewClient
		// as the page would.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.origin() + "/oauth2/authorize?"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
		TestSupport.settle();
		return mine;
	}

	@Test
	public void searchImportThenLogInAndImportMySet() {
		ListView list = searchFor("numbers").getListView();
		// Only one set in the server's data matches numbers.
		assertEquals(1, list.getAdapter().getCount());
		pick(list, 0, R.id.import_plain);
		assertEquals("Card pack downloaded!", ShadowToast.getTextOfLatestToast());
		// Plain import keeps the server's card order.
		assertEquals("[one, two, three, four, five]", insertedAnswers("French Numbers").toString());
		Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
		TestSupport.settle();
		ViewPager mainPager = (ViewPager) main.findViewById(R.id.pager);
		// The new pack appears as the last page of Main's pager.
		assertEquals("French Numbers", mainPager.getAdapter().getPageTitle(mainPager.getAdapter().getCount() - 1));

		// an earlier user's token, as after a log out
		ApiClient.getInstance().getAuthenticatedAdapter("earlier-token");
		// An adapter for an old token was cached just before; login must still store tester-token
		// and list that user's one set.
		UserSetsFragment mine = logIn("supercard-oauth://flashcardexchange?code=tester-code");
		assertEquals("tester-token", PreferenceManager.getDefaultSharedPreferences(TestSupport.context())
				.getString("flashcardexchange_access_token", null));
		assertEquals(1, mine.getListView().getAdapter().getCount());
		pick(mine.getListView(), 0, R.id.import_plain);
		assertEquals(8, CardPack.findByName(TestSupport.context(), "Capitals").getCardCount());
	}

	@Test
	public void shuffledImportChangesTheOrder() {
		ListView list = searchFor("capitals").getListView();
		// The other import button shuffles: all eight answers arrive but not in CAPITALS order;
		// with 8! = 40320 orders, a shuffle repeats the original one time in 40320.
		pick(list, 0, R.id.import_other);
		List<String> answers = insertedAnswers("Capitals");
		assertEquals(8, answers.size());
		assertTrue(answers.containsAll(java.util.Arrays.asList(CAPITALS)));
		assertNotEquals(java.util.Arrays.asList(CAPITALS), answers);
	}

	@Test
	public void failedSearchShowsNoResults() {
		// With the server stopped the search request fails and the fragment shows its no-results
		// view.
		server.stop();
		SearchFragment fragment = searchFor("french");
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.no_search_results).getVisibility());
	}

	@Test
	public void importedRowsLeaveTheListEvenAfterTheUserLeaves() {
		SearchFragment fragment = searchFor("french");
		assertEquals(2, fragment.adapter.getCount());
		// two imports end in turn; the first removal moves the second row up
		RowCollapseAnimation first = new RowCollapseAnimation(fragment, 0, new View(TestSupport.context()), 10);
		RowCollapseAnimation second = new RowCollapseAnimation(fragment, 1, new View(TestSupport.context()), 10);
		for (RowCollapseAnimation collapse : new RowCollapseAnimation[] { first, second }) {
			// Each animation is driven by hand: start time 0 and duration 1 ms, so asking for the
			// transformation at time 10 ends it at once and removes its row.
			collapse.setDuration(1);
			collapse.setStartTime(0);
			collapse.getTransformation(10, new Transformation());
		}
		// Both rows go, even though the second was built for position 1, which no longer exists
		// after the first removal.
		assertEquals(0, fragment.adapter.getCount());
		// an import that ends after the user left its screen
		new ImportDoneCallback(new ImportChoiceListener(new SearchFragment(), null, null, 0), null, 0).done();
	}

	@Test
	public void deniedOrFailedLoginSaysSo() {
		logIn("supercard-oauth://flashcardexchange?error=access_denied");
		// A redirect carrying an error gives the not-authorized toast.
		assertEquals("Looks like you didn't authorize SuperCard.", ShadowToast.getTextOfLatestToast());
		server.stop();
		logIn("supercard-oauth://flashcardexchange?code=tester-code");
		// With the server down the code cannot be exchanged, so the failure toast shows and the
		// login dialog is closed.
		assertEquals("FlashCardExchange authentication failed.", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
	}
}
