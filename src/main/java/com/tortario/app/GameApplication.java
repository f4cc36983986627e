/*
 * Starts the SDK core with debug on, once per process, before any of the app's activities is
 * created.
 */
package com.tortario.app;

import android.app.Application;

import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.core.SdkCore;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkCore.getInstance().init(this, new ZSConfig.Builder().setDebug(true).build());
    }
}
