// Stand-in for the file browser library's preferences: the default SharedPreferences.
package com.aditya.filebrowser.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class AssortedUtils {
    public static String GetPrefs(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void SavePrefs(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
