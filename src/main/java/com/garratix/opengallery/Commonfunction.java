package com.garratix.opengallery;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Saves and reads the app's string settings in its default SharedPreferences.
 */
public class Commonfunction {

    public static void savePreferencesstring(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A key never saved reads "0".
     */
    public static String loadSavedPreferencesstring(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "0");
    }
}
