/*
 * Wraps one SharedPreferences file, zs_sdk, for string values, behind a single instance built on
 * first use. get is typed Object, so callers cast its result to String.
 */
package com.zalvaza.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's SharedPreferences (text values).
 */
public class PrefsHelper {
    private static PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        // Only the application context is kept, so the singleton does not hold on to whichever
        // Activity first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("zs_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to a get at once.
        prefs.edit().putString(key, value).apply();
    }

    public Object get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
