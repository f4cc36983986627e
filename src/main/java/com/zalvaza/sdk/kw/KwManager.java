package com.zalvaza.sdk.kw;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;

/**
 * Lazily created singleton; getInstance has no locking, so the first call should come from a
 * single thread.
 */
public class KwManager {
    private static KwManager instance;
    private boolean initialized = false;

    public static KwManager getInstance() {
        if (instance == null) instance = new KwManager();
        return instance;
    }

    /**
     * The SDK is available to the ads once init has run with an app id.
     */
    public boolean isSdkAvailable() {
        // Presence of the classes alone is not enough; see isSdkPresent.
        return initialized;
    }

    /**
     * Checks by reflection whether the KW SDK is on the classpath, so the app can run without it.
     */
    public boolean isSdkPresent() {
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            return true;
        } catch (Throwable e) {
            // Throwable, so a class that fails to link also counts as absent.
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
        if (!isSdkPresent()) return;
        KsAdSDK.init(context, appId);
        // Set only after KsAdSDK.init returns, so an init that throws leaves this false.
        initialized = true;
    }
}
