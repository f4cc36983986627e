/*
 * Static facade that forwards init, lifecycle and callback registration to the JsBridge singleton.
 */
package com.zalvaza.js;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.sdk.bridge.JsBridge;
import com.zalvaza.sdk.bridge.JsBridgeApi;

public class JsSdkFacade {
    /**
     * Resolved once, when the class loads, so every call goes to the same bridge instance.
     */
    private static JsBridgeApi bridgeApi = JsBridge.getInstance();




    public static void init(Context context, String uuid, boolean isDebug){
        bridgeApi.init(context, uuid, isDebug);
    }



    public static void onResume(Activity ctx){
        bridgeApi.onResume(ctx);
    }

    public static void onPause(Activity ctx){
        bridgeApi.onPause(ctx);
    }


    public static void unregisterCallback(JSEvalCallback callback){
        bridgeApi.unregisterCallback(callback);
    }

    public static void registerCallback(JSEvalCallback callback){
        bridgeApi.registerCallback(callback);
    }

}
