package com.zalvaza.lib.util;

import android.util.Log;

public class ZSLog {
    private static final String TAG = "ZS_SDK";

    /**
     * Logs the name of the calling method.
     */
    public static void d() {
        // Index 0 is this method, so index 1 is its caller.
        Log.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
