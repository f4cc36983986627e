package com.zalvaza.sdk.crash;

import android.content.Context;

import com.zalvaza.sdk.environment.EnvironmentInfo;

/**
 * Shared by every crash context: gives EnvironmentInfo the app context its app info reads, and the
 * crash time.
 */
class CrashInfo {

    CrashInfo(Context context) {
        // Each CrashInfo points EnvironmentInfo at this context's application context.
        EnvironmentInfo.init(context);
    }

    /**
     * Reports are assembled when the crash happens, so the crash time is the assembly time.
     */
    long getTimestamp() {
        return System.currentTimeMillis();
    }
}
