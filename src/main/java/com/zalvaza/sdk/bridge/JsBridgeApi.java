/*
 * Contract for a JavaScript bridge that is set up with a context, app id and debug flag, is told
 * of activity resume and pause, and holds the callbacks that scripts go to.
 */
package com.zalvaza.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.js.listener.JSEvalCallback;

public interface JsBridgeApi {
    void init(Context context, String appId, boolean debug);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void registerCallback(JSEvalCallback callback);

    void unregisterCallback(JSEvalCallback callback);

    /**
     * Hands a script to every registered callback.
     */
    void evaluateJs(String js);
}
