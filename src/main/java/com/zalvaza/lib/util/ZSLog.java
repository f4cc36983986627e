package com.zalvaza.lib.util;

import android.util.Log;

public class ZSLog {
    private static final String TAG = "ZS_SDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
