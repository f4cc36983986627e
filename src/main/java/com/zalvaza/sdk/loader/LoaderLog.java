/*
 * Writes a loader message to the Android debug log under the caller's tag.
 */
package com.zalvaza.sdk.loader;

import android.util.Log;

public class LoaderLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
