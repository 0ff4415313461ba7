/*
 * Preference screen for ads, font and the two service logins. onCreate loads the settings resource
 * and reads the premium state Main saved, locking the ads checkbox off for premium users. It then
 * syncs the font checkbox, attaches change and click listeners and sets the login titles from the
 * stored access tokens. While resumed, it listens on EventBus and refreshes a login title after
 * each authorization event.
 */
package com.gallatec.supercard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.gallatec.supercard.flashcardexchange.transfer.ExchangeFormat;
import com.gallatec.supercard.flashcardexchange.transfer.ExchangeSettings;
import com.gallatec.supercard.quizlet.model.QuizletCard;
import com.gallatec.supercard.quizlet.model.QuizletSet;

import de.greenrobot.event.EventBus;

public class Settings extends SherlockPreferenceActivity{

    private Preference         logOutQuizletPref;
    SharedPreferences prefs;
    private Preference         flashcardExchangePref;
    private CheckBoxPreference showAdsPref;
    private boolean            isPremium;
    private CheckBoxPreference useUnicodeFontPref;
    /**
     * Two days in milliseconds: 2 * 24 * 60 * 60 * 1000 = 172,800,000, which fits in int
     * arithmetic before widening to long.
     */
    private final long         noAdsDuration = 2 * 24 * 60 * 60 * 1000;

    /**
     * Any stored token, even an empty one, counts as logged in; only a missing key shows the login
     * title.
     */
    private void updateFlashcardExchangeTitle () {
        final String authToken = prefs.getString("flashcardexchange_access_token", null);
        if (authToken != null) {
            flashcardExchangePref.setTitle("Log out of FlashcardExchange");
        } else {
            flashcardExchangePref.setTitle("Login to FlashcardExchange");
        }
    }

    final void updateQuizletTitle () {
        final String authToken = prefs.getString("quizlet_access_token", null);
        if (authToken != null) {
            logOutQuizletPref.setTitle("Log out of Quizlet");
        } else {
            logOutQuizletPref.setTitle("Log in to Quizlet");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockPreferenceActivity#onCreate(android.os.Bundle)
     */
    @Override
	public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isPremium = prefs.getBoolean("is_premium", false);
        showAdsPref = (CheckBoxPreference) findPreference("show_ads");
        logOutQuizletPref = findPreference("log_out_quizlet");
        flashcardExchangePref = findPreference("flashcardexchange_login");
        useUnicodeFontPref = (CheckBoxPreference) findPreference("use_unicode_font");
        // Premium users get the ads box disabled and unchecked, with a thank-you summary.
        if (isPremium == true) {
            showAdsPref.setEnabled(false);
            showAdsPref.setChecked(false);
            showAdsPref.setSummary("Thanks for buying premium!");
        }
        // Mirrors the stored "use_unicode_font" value, which is false when unset.
        useUnicodeFontPref.setChecked(prefs.getBoolean("use_unicode_font", false));

        showAdsPref.setOnPreferenceChangeListener(new SettingsNoAdsChangeListener(this));
        updateQuizletTitle();
        updateFlashcardExchangeTitle();

        logOutQuizletPref.setOnPreferenceClickListener(new SettingsLogoutClickListener(this));
    }

/**
 * Each authorization event, delivered while registered, shows a toast and refreshes only the
 * matching title.
 */
public void onEvent (ExchangeSettings settings) {
        Toast.makeText(this, "FlashcardExchange Authorization complete.", Toast.LENGTH_LONG).show();
        updateFlashcardExchangeTitle();
    }

public void onEvent (QuizletSet set) {
        Toast.makeText(this, "Quizlet Authorization complete.", Toast.LENGTH_LONG).show();
        updateQuizletTitle();
    }

    @Override
    public void onPause () {
        super.onPause();
        // Unregisters the same four event types that onResume registers, so no events arrive while
        // paused.
        EventBus.getDefault().unregister(this, QuizletSet.class, QuizletCard.class, ExchangeSettings.class, ExchangeFormat.class);
    }

    @Override
    public void onResume () {
        super.onResume();
        EventBus.getDefault().register(this, QuizletSet.class, QuizletCard.class, ExchangeSettings.class, ExchangeFormat.class);

    }

}
