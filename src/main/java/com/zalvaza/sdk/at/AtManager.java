package com.zalvaza.sdk.at;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;

/**
 * Lazily created singleton; getInstance has no locking, so the first call should come from a
 * single thread.
 */
public class AtManager {
    private static AtManager instance;
    private boolean initialized = false;

    public static AtManager getInstance() {
        if (instance == null) instance = new AtManager();
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Checks by reflection whether the AT SDK is on the classpath, so the app can run without it.
     */
    public boolean isSdkAvailable() {
        try {
            // Catches Throwable, not only ClassNotFoundException, so a linkage error also counts
            // as absent.
            Class.forName("com.anythink.core.api.ATSDK");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns quietly when already initialized, when appId or appKey is empty, or when the SDK is
     * absent.
     */
    public void init(Context context, String appId, String appKey) {
        // Repeat calls are ignored, even when they pass other ids.
        if (initialized) return;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) return;
        if (!isSdkAvailable()) return;
        ATSDK.init(context, appId, appKey);
        // Set only after ATSDK.init returns, so an init that throws can be tried again.
        initialized = true;
    }
}
