// Stand-in for the GroMore mediation SDK's entry point (com.bytedance.msdk.api), called members
// only: its config counts as loaded once initialize has run, and callbacks registered before
// that run then.
package com.bytedance.msdk.api;

import android.content.Context;

import java.util.ArrayList;

public class TTMediationAdSdk {
    private static boolean configLoaded;
    private static final ArrayList<TTSettingConfigCallback> callbacks = new ArrayList<>();

    /**
     * Unlike the real SDK, whose config arrives later from the network, this marks it loaded and
     * runs waiting callbacks before returning.
     */
    public static void initialize(Context context, TTAdConfig config) {
        configLoaded = true;
        for (TTSettingConfigCallback callback : new ArrayList<>(callbacks)) {
            callback.configLoad();
        }
        callbacks.clear();
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        if (configLoaded) {
            callback.configLoad();
        } else {
            callbacks.add(callback);
        }
    }
}
