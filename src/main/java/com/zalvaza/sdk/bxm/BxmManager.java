package com.zalvaza.sdk.bxm;

import android.content.Context;

import com.bxm.sdk.ad.BxmAdSdk;

/**
 * Lazily created singleton; getInstance has no locking, so the first call should come from a
 * single thread.
 */
public class BxmManager {
    private static BxmManager instance;
    private boolean initialized = false;

    public static BxmManager getInstance() {
        if (instance == null) instance = new BxmManager();
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Checks by reflection whether the BXM SDK is on the classpath, so the app can run without it.
     */
    public boolean isSdkAvailable() {
        try {
            Class.forName("com.bxm.sdk.ad.BxmAdSdk");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * BXM takes no app id, so it starts whenever its SDK is present; returns quietly when already
     * initialized or when the SDK is absent.
     */
    public void init(Context context) {
        if (initialized) return;
        if (!isSdkAvailable()) return;
        BxmAdSdk.init(context);
        // Set only after BxmAdSdk.init returns, so an init that throws leaves this false and a
        // later call tries again.
        initialized = true;
    }
}
