/*
 * Forwards Kwai Turbo monitoring events (next-day and week retention, registration, activation,
 * payment, page resume and pause) through static methods that share two flags. init checks appId
 * and appName, builds a TurboConfig once, hands it to TurboAgent and then sets initialized. Each
 * event method forwards only when initialized is true, logs an error when initFailed is set, and
 * stays silent when init has not been called.
 */
package com.zalvaza.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.dmp.SdkLogger;

public class KwaiAnalytics {

    private static boolean initFailed = false;
    private static boolean initialized = false;

    /**
     * KwaiMonitor 基本初始化方法
     *
     * @param context Application context
     * @param appId Turbo AppId
     * @param appName Turbo AppName
     * @param appChannel Turbo AppChannel
     * @param enableDebug EnableDebug
     */
    public static void init(Context context,
                            String appId,
                            String appName,
                            String appChannel,
                            boolean enableDebug) {

        // Validation runs before the initialized check, so an empty id or name sets initFailed
        // even after a successful init. Forwarding still works because event methods test
        // initialized first. appChannel is not checked.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appName)){
            initFailed = true;
            SdkLogger.getInstance().error("Turbo init Error, Turbo AppId or AppName is empty");
            return;
        }

        // Repeat calls with valid arguments return here and keep the first configuration.
        if (initialized) {
            return;
        }

        SdkLogger.getInstance().info("Turbo init");

        TurboConfig turboConfig = TurboConfig.TurboConfigBuilder.create(context)
                .setAppId(appId)
                .setAppName(appName)
                .setAppChannel(appChannel)
                .setOAIDProxy(new OAIDProxy() {
                    @Override
                    public String getOAID() {
                        // Runs each time Turbo asks for the OAID, so the value comes from ZSUtils
                        // at that moment and is not captured during init.
                        return ZSUtils.getOaid();
                    }
                })
                .setEnableDebug(enableDebug)
                .build();

        TurboAgent.init(turboConfig);

        // Set only after TurboAgent.init returns. If it throws, initialized stays false and a
        // later call tries again.
        initialized = true;
    }

    /**
     * 次留事件
     */
    public static void onNextDayStay() {
        // Same guard as every event method: initialized is tested before initFailed, and when
        // neither is set the event is dropped without a log.
        if (initialized) {
            TurboAgent.onNextDayStay();
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 注册事件
     */
    public static void onRegister() {
        if (initialized) {
            TurboAgent.onRegister();
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 周留存
     */
    public static void onWeekStay() {
        if (initialized) {
            TurboAgent.onWeekStay();
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 页面生命周期接口
     *
     * @param activity Resume的页面
     */
    public static void onPageResume(Activity activity) {
        if (initialized) {
            TurboAgent.onPageResume(activity);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 唤醒事件
     */
    public static void onAppActive() {
        if (initialized) {
            TurboAgent.onAppActive();
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 支付事件
     *
     * @param amount 金额
     */
    public static void onPay(int amount) {
        if (initialized) {
            TurboAgent.onPay(amount);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 页面生命周期接口
     *
     * @param activity Pause的页面
     */
    public static void onPagePause(Activity activity) {
        if (initialized) {
            TurboAgent.onPagePause(activity);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }
}
