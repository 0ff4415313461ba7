/*
 * Drives the Settings and Main activities under Robolectric to check preference-backed behaviour:
 * the temporary ad opt-out, the font switch, the service log-in items, premium state from the
 * store, quiz ad banners, the about and help menus and the one-time tour. setUp clears static
 * singletons through TestSupport.freshStart and keeps the default SharedPreferences, so values a
 * test writes are read by the activities it then starts. Most tests write preferences first, then
 * start an activity and read back what it showed or stored.
 */
package com.gallatec.supercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallatec.supercard.dialog.AboutDialog;
import com.gallatec.supercard.dialog.ConfirmationDialog;
import com.gallatec.supercard.dialog.EndlessQuizHelpDialog;
import com.gallatec.supercard.dialog.MainHelpDialog;
import com.gallatec.supercard.dialog.NormalQuizHelpDialog;
import com.gallatec.supercard.dialog.TourDialog;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.quizlet.QuizletLoginDialog;
import com.gallatec.supercard.tasks.Dialogs;
import com.gallatec.supercard.view.FontApplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Default shared preferences of the test application; tests both seed it and assert on what
	 * the activities wrote to it.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Must run before any activity is built: it nulls the database helper, EventBus, dialog
		// tracker and API client statics left by earlier tests, empties the billing helper's owned
		// set and makes AsyncTasks run inline on the calling thread.
		TestSupport.freshStart();
		prefs = PreferenceManager.getDefaultSharedPreferences(TestSupport.context());
	}

	private static Main startMain() {
		Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
		// settle idles the main looper in four 500 ms steps so work posted during start-up
		// finishes before the caller asserts.
		TestSupport.settle();
		return main;
	}

	private static boolean buyItemShown(Main main) {
		// A fresh menu is built on each call and Main inflates into it, so the buy item's
		// visibility reflects Main's state at that moment rather than an earlier menu.
		com.actionbarsherlock.view.Menu menu = new com.actionbarsherlock.internal.view.menu.MenuWrapper(
				new org.robolectric.fakes.RoboMenu(main));
		main.onCreateOptionsMenu(menu);
		return menu.findItem(R.id.buy_premium).isVisible();
	}

	private static Settings startSettings() {
		// Unlike startMain this does not idle the looper afterwards; callers assert straight away.
		return Robolectric.buildActivity(Settings.class).setup().visible().get();
	}

	@Test
	public void turningAdsOffLastsTwoDays() {
		Settings settings = startSettings();
		Preference showAds = settings.findPreference("show_ads");
		long before = System.currentTimeMillis();
		// The listener is called directly, as a checkbox click would; returning true is what lets
		// the preference keep the new value.
		assertTrue(showAds.getOnPreferenceChangeListener().onPreferenceChange(showAds, Boolean.FALSE));
		long expires = prefs.getLong("no_ads_expiration", 0);
		// The expiry must lie two days ahead: 2 × 24 × 3600 × 1000 = 172800000 ms, bounded by the
		// clock read before and after the change.
		assertTrue(expires >= before + 172800000L && expires <= System.currentTimeMillis() + 172800000L);

		// Calling the listener by hand skips the framework's own save, so show_ads is written
		// here.
		prefs.edit().putBoolean("show_ads", false).commit();
		startMain();
		// With the expiry still ahead, starting Main leaves ads off.
		assertFalse(prefs.getBoolean("show_ads", true));
		// Moving the expiry one second into the past makes the next start of Main turn show_ads
		// back on.
		prefs.edit().putLong("no_ads_expiration", before - 1000).commit();
		startMain();
		assertTrue(prefs.getBoolean("show_ads", false));
	}

	@Test
	public void unicodeFontSettingSwitchesToUbuntu() {
		TextView view = new TextView(TestSupport.context());
		FontApplier.applyFontStyle(view, 1);
		assertEquals(FontApplier.loadTypeface(TestSupport.context(), "Roboto-Light.ttf"), view.getTypeface());
		prefs.edit().putBoolean("use_unicode_font", true).commit();
		// applyFontStyle reads the preference on each call, so the same view switches to Ubuntu
		// Regular once use_unicode_font is true.
		FontApplier.applyFontStyle(view, 1);
		assertEquals(FontApplier.loadTypeface(TestSupport.context(), "Ubuntu-Regular.ttf"), view.getTypeface());
		// A newly opened Settings screen shows the stored value in its checkbox.
		assertTrue(((CheckBoxPreference) startSettings().findPreference("use_unicode_font")).isChecked());
	}

	@Test
	public void quizletItemLogsInOrAsksBeforeLoggingOut() {
		Settings settings = startSettings();
		Preference quizlet = settings.findPreference("log_out_quizlet");
		// Without a stored Quizlet token the item offers log-in, and clicking it opens the login
		// dialog.
		assertEquals("Log in to Quizlet", quizlet.getTitle());
		quizlet.getOnPreferenceClickListener().onPreferenceClick(quizlet);
		assertTrue(ShadowDialog.getLatestDialog() instanceof QuizletLoginDialog);

		prefs.edit().putString("quizlet_access_token", "token").commit();
		// Settings is started again so the item's title is chosen from the newly stored token.
		settings = startSettings();
		quizlet = settings.findPreference("log_out_quizlet");
		assertEquals("Log out of Quizlet", quizlet.getTitle());
		quizlet.getOnPreferenceClickListener().onPreferenceClick(quizlet);
		ConfirmationDialog confirm = (ConfirmationDialog) ShadowDialog.getLatestDialog();
		// Confirming removes the token and renames the same preference object back to the log-in
		// title without restarting Settings.
		confirm.findViewById(R.id.ok).performClick();
		assertNull(prefs.getString("quizlet_access_token", null));
		assertEquals("Log in to Quizlet", quizlet.getTitle());
	}

	@Test
	public void finishedFlashcardExchangeLoginRenamesItsItem() {
		Settings settings = startSettings();
		assertEquals("Login to FlashcardExchange", settings.findPreference("flashcardexchange_login").getTitle());
		prefs.edit().putString("flashcardexchange_access_token", "token").commit();
		// Settings is not restarted; the title changes only after an ExchangeSettings event is
		// posted on the default EventBus, which the open screen receives.
		de.greenrobot.event.EventBus.getDefault().post(new com.gallatec.supercard.flashcardexchange.transfer.ExchangeSettings());
		assertEquals("Log out of FlashcardExchange", settings.findPreference("flashcardexchange_login").getTitle());
	}

	@Test
	public void buyingPremiumFailsThroughTheStore() {
		Main main = startMain();
		assertTrue(buyItemShown(main));
		// The billing helper's purchase call always answers with a failed result, so buying shows
		// the error toast, is_premium stays false and show_ads stays editable.
		shadowOf(main).clickMenuItem(R.id.buy_premium);
		assertEquals("Something went wrong while purchaing premium. Try again later.", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean("is_premium", true));
		assertTrue(startSettings().findPreference("show_ads").isEnabled());
	}

	@Test
	public void premiumOwnedInTheStoreTurnsAdsOffForGood() {
		// own puts premium in the set the inventory query returns, so Main finds it owned while
		// starting.
		com.a.a.a.d.own("premium");
		// An expiry of 0 is long past, yet show_ads must stay false: owned premium keeps ads off
		// whatever the two-day window says.
		prefs.edit().putBoolean("show_ads", false).putLong("no_ads_expiration", 0).commit();
		Main main = startMain();
		// Premium hides the buy item, and Settings disables the show_ads checkbox and leaves it
		// unchecked.
		assertFalse(buyItemShown(main));
		assertTrue(prefs.getBoolean("is_premium", false));
		assertFalse(prefs.getBoolean("show_ads", true));
		CheckBoxPreference showAds = (CheckBoxPreference) startSettings().findPreference("show_ads");
		assertFalse(showAds.isEnabled());
		assertFalse(showAds.isChecked());
	}

	@Test
	public void quizShowsTheBannerOnlyWithoutPremiumAndWithAdsOn() {
		// Four question, answer pairs give a pack of four text cards for the quiz to load by its
		// _ID extra.
		CardPack pack = TestSupport.makePack("Ads", "q1", "a1", "q2", "a2", "q3", "a3", "q4", "a4");
		Intent intent = new Intent(TestSupport.context(), NormalQuiz.class).putExtra(BaseColumns._ID, pack.getId());
		NormalQuiz quiz = Robolectric.buildActivity(NormalQuiz.class, intent).setup().get();
		// Defaults mean no premium and ads on, so the banner view is present and visible; AdView
		// here is a plain TextView that fetches nothing.
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.adView).getVisibility());
		prefs.edit().putBoolean("is_premium", true).commit();
		quiz = Robolectric.buildActivity(NormalQuiz.class, intent).setup().get();
		// With is_premium set, a newly built quiz has no adView in its hierarchy at all, not
		// merely a hidden one.
		assertNull(quiz.findViewById(R.id.adView));
	}

	@Test
	public void aboutShowsVersionAndWorkingLinks() {
		Main main = startMain();
		shadowOf(main).clickMenuItem(R.id.about);
		AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
		// Only the version prefix is checked, so any 1.0.x version string passes.
		assertTrue(((TextView) about.findViewById(R.id.about_text)).getText().toString().contains("version 1.0."));
		TextView attribution = (TextView) about.findViewById(R.id.attribution_text);
		assertEquals(View.VISIBLE, attribution.getVisibility());
		// The attribution needs LinkMovementMethod for its single URLSpan to respond to taps.
		assertTrue(attribution.getMovementMethod() instanceof LinkMovementMethod);
		Spanned text = (Spanned) attribution.getText();
		assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);

		about.findViewById(R.id.send_feedback).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Feedback goes through a chooser wrapping an ACTION_SEND intent, so the user picks the
		// sending app.
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		shadowOf(main).clickMenuItem(R.id.about);
		ShadowDialog.getLatestDialog().findViewById(R.id.rate_app).performClick();
		// Rating opens the store listing through a market: URI naming the app's package.
		assertEquals("market://details?id=com.gallatec.supercard", shadowOf(main).getNextStartedActivity().getDataString());

		// checkActivities(true) makes Robolectric throw when no activity resolves an intent, which
		// the app reports as a missing store.
		shadowOf(main.getApplication()).checkActivities(true);
		shadowOf(main).clickMenuItem(R.id.about);
		ShadowDialog.getLatestDialog().findViewById(R.id.rate_app).performClick();
		assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpItemsOpenTheirHelp() {
		Main main = startMain();
		shadowOf(main).clickMenuItem(R.id.help);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MainHelpDialog);
		CardPack pack = TestSupport.makePack("Help", "q1", "a1", "q2", "a2", "q3", "a3", "q4", "a4");
		Intent intent = new Intent(TestSupport.context(), NormalQuiz.class).putExtra(BaseColumns._ID, pack.getId());
		NormalQuiz normal = Robolectric.buildActivity(NormalQuiz.class, intent).setup().visible().get();
		shadowOf(normal).clickMenuItem(R.id.help);
		assertTrue(ShadowDialog.getLatestDialog() instanceof NormalQuizHelpDialog);
		// The same intent is reused with its class changed, so EndlessQuiz opens the same pack and
		// shows its own help dialog type.
		EndlessQuiz endless = Robolectric.buildActivity(EndlessQuiz.class, intent.setClass(TestSupport.context(), EndlessQuiz.class))
				.setup().visible().get();
		shadowOf(endless).clickMenuItem(R.id.help);
		assertTrue(ShadowDialog.getLatestDialog() instanceof EndlessQuizHelpDialog);
	}

	@Test
	public void tourShowsOnceUnlessDontShowAgainIsUnticked() {
		Main main = startMain();
		// With TOUR:5 not yet stored, the tour shows and its don't-show-again box starts ticked.
		Dialogs.showDialogIfNeeded(main, 5);
		Dialog tour = ShadowDialog.getLatestDialog();
		assertTrue(tour instanceof TourDialog);
		CheckBox dontShow = (CheckBox) tour.findViewById(R.id.dont_show_again);
		assertTrue(dontShow.isChecked());
		// Unticking before OK leaves TOUR:5 false, so the tour is still due.
		dontShow.setChecked(false);
		tour.findViewById(R.id.ok).performClick();
		assertFalse(prefs.getBoolean("TOUR:5", false));
		Dialogs.showDialogIfNeeded(main, 5);
		Dialog again = ShadowDialog.getLatestDialog();
		// A new dialog instance proves the tour was shown again.
		assertTrue(again != tour);
		again.findViewById(R.id.ok).performClick();
		// OK with the box ticked stores TOUR:5, after which showDialogIfNeeded shows nothing and
		// the latest dialog is still the previous one.
		assertTrue(prefs.getBoolean("TOUR:5", false));
		Dialogs.showDialogIfNeeded(main, 5);
		assertTrue(ShadowDialog.getLatestDialog() == again);
	}
}
