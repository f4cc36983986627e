package com.zalvaza.sdk.environment;

import android.util.Log;

/**
 * Debug log of the environment and device-id polling.
 */
public class DebugLogger {
    private static final String TAG = "DebugLogger";

    public static void log(String message) {
        // Always logs at debug level; nothing here gates it on a debug flag.
        Log.d(TAG, message);
    }
}
