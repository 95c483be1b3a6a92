/*
 * Reads and writes strings and booleans in one private SharedPreferences file, which init opens.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values: one SharedPreferences file of the application context.
 */
public final class SpUtils {

    /**
     * Null until init runs, so any get or put before that throws NullPointerException.
     */
    private static SharedPreferences preferences;

    private SpUtils() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("q1_sdk", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply saves in the background, but the new value reads back at once.
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null.
        return preferences.getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
