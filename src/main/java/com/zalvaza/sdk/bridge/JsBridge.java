package com.zalvaza.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.lib.util.PrefsHelper;
import com.zalvaza.sdk.ad2.ActivityMonitor;
import com.zalvaza.sdk.core.SdkCore;
import com.zalvaza.third.weixin.WeChatHelper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK side of the script bridge: the resumed Activity, the script callbacks, and the calls
 * ZSJavaScriptBridge forwards.
 */
public class JsBridge implements JsBridgeApi {
    private static JsBridge instance;

    private final CopyOnWriteArrayList<JSEvalCallback> callbacks = new CopyOnWriteArrayList<>();
    private final AdHelper adHelper = new AdHelper();
    private Context context;
    private boolean debug;
    private Activity activity;

    public static synchronized JsBridge getInstance() {
        if (instance == null) {
            instance = new JsBridge();
        }
        return instance;
    }

    @Override
    public void init(Context context, String appId, boolean debug) {
        this.context = context.getApplicationContext();
        this.debug = debug;
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void registerCallback(JSEvalCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    @Override
    public void unregisterCallback(JSEvalCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void evaluateJs(String js) {
        for (JSEvalCallback callback : callbacks) {
            callback.evaluateJs(js);
        }
    }

    /**
     * The resumed Activity, null while none is.
     */
    public Activity getActivity() {
        return activity;
    }

    public boolean isDebug() {
        return debug;
    }

    public AdHelper getAdHelper() {
        return adHelper;
    }

    /**
     * Starts the SDK login (the gameUuid request) and returns the uuid an earlier run saved, ""
     * before the first.
     */
    public String login() {
        SdkCore.getInstance().start();
        return (String) PrefsHelper.getInstance(context).get("game_uuid", "");
    }

    /**
     * WeChat login request (authorize('wx')).
     */
    public void wxLogin() {
        WeChatHelper.login();
    }

    /**
     * WeChat share; off the script's thread, as the thumbnail is downloaded.
     */
    public void shareAppMessage(final String title, final String content, final String imageUrl,
                                final String targetUrl, final String miniPath, final int scene) {
        new Thread(() -> WeChatHelper.shareAppMessage(title, content, imageUrl, targetUrl, miniPath, scene)).start();
    }

    // ISSUE7-PLACEHOLDERS: the bridge utilities (issue 7) replace these
    public void updateApp(String url, String displayName, int version, String md5, String title, String content, boolean mandatory) {
    }

    public void readClipboard() {
    }

    public void vibrate(int type) {
    }

    public Object getSystemInfo() {
        return null;
    }

    public class AdHelper {
        /**
         * Ads are created with ActivityMonitor's Activity: hand it the resumed one.
         */
        public void prepare() {
            if (activity != null) {
                ActivityMonitor.getInstance().setActivity(activity);
            }
        }
    }
}
