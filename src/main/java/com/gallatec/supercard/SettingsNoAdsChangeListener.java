/*
 * When the no-ads preference is switched off, records an expiration time two days ahead; the
 * change is always accepted.
 */
package com.gallatec.supercard;

import android.content.SharedPreferences;
import android.preference.Preference;

import java.util.Date;

class SettingsNoAdsChangeListener implements Preference.OnPreferenceChangeListener {

	final Settings settings;

	SettingsNoAdsChangeListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {

		if (newValue instanceof Boolean && !(Boolean) newValue) {
			// set the expiration to 2 days from now
			SharedPreferences.Editor editor = settings.prefs.edit();
			// 172800000 ms is 2 × 24 × 60 × 60 × 1000, that is, two days added to the current
			// time.
			editor.putLong("no_ads_expiration", new Date().getTime() + 172800000L);
			editor.commit();
		}
		return true;
	}
}
