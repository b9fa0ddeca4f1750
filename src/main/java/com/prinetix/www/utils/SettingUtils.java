package com.prinetix.www.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Settings kept in the app's default preferences.
 */
public class SettingUtils {

    public static void setEditor(Context context, String key, Boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
