/*
 * Shows the preference screen inflated from R.xml.settings and lets other classes read two
 * booleans from the default shared preferences through static methods. Both read true until the
 * screen first stores a value, and their keys have to equal those in the XML for changes made
 * there to reach these reads.
 */
package com.tornelia.ultimate;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * The app's settings: whether subtitles and list thumbnails show. Both are on by default.
 */
public class SettingsActivity extends PreferenceActivity {

	private static final String KEY_SHOW_SUBTITLE = "show_subtitle";
	private static final String KEY_SHOW_THUMB = "show_thumb";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	public static boolean isSubTitleShow(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_SUBTITLE, true);
	}

	public static boolean isShowThumb(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_THUMB, true);
	}
}
