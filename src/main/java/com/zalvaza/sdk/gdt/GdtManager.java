package com.zalvaza.sdk.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.GDTAdSdk;

/**
 * Lazily created singleton; getInstance has no locking, so the first call should come from a
 * single thread.
 */
public class GdtManager {
    private static GdtManager instance;
    private boolean initialized = false;

    public static GdtManager getInstance() {
        if (instance == null) instance = new GdtManager();
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Checks by reflection whether the GDT SDK is on the classpath, so the app can run without it.
     */
    public boolean isSdkAvailable() {
        try {
            Class.forName("com.qq.e.ads.GDTAdSdk");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns quietly when already initialized, when appId is empty, or when the SDK is absent.
     */
    public void init(Context context, String appId) {
        if (initialized) return;
        // An empty id returns before initialized is set, so a later call with an id still starts
        // the SDK.
        if (TextUtils.isEmpty(appId)) return;
        if (!isSdkAvailable()) return;
        GDTAdSdk.init(context, appId);
        // Set only after GDTAdSdk.init returns, so an init that throws leaves this false and a
        // later call tries again.
        initialized = true;
    }
}
