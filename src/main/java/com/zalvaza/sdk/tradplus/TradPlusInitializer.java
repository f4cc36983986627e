/*
 * Lazily created singleton that starts the TradPlus SDK at most once per process. It starts it
 * only when an app id is given and the SDK class can be found.
 */
package com.zalvaza.sdk.tradplus;

import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.open.TradPlusSdk;

public class TradPlusInitializer {
    private static TradPlusInitializer instance;
    private boolean initialized = false;

    public static TradPlusInitializer getInstance() {
        if (instance == null) instance = new TradPlusInitializer();
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSdkAvailable() {
        try {
            // Looking the class up by name makes the check return false instead of throwing when
            // the TradPlus library is not on the classpath.
            Class.forName("com.tradplus.ads.open.TradPlusSdk");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public void init(Context context, String adAppId, boolean isChildrenControl) {
        // The early returns leave initialized false, so a later call with a non-empty id, or made
        // once the SDK is present, can still start it. The flag is set only after initSdk returns.
        if (initialized) return;
        if (TextUtils.isEmpty(adAppId)) return;
        if (!isSdkAvailable()) return;
        TradPlusSdk.initSdk(context, adAppId);
        initialized = true;
    }
}
