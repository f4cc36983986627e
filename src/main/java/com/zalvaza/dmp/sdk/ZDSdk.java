/*
 * Static entry points that forward each call unchanged to the EventReporter singleton, covering
 * init, register, login, pay, custom, lifecycle and retention events.
 */
package com.zalvaza.dmp.sdk;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.sdk.events.EventReporter;

import org.json.JSONObject;

public class ZDSdk {

    /**
     * 初始化
     */
    public static void initSdk(Context context, ZDConfig config) {
        EventReporter.getInstance().init(context, config);
    }

    /**
     * 注册事件
     */
    public static void registerEvent(String type, String userId, boolean isSuccess) {
        EventReporter.getInstance().registerEvent(type, userId, isSuccess);
    }

    /**
     * 登录事件
     */
    public static void loginEvent(String type, String userId, boolean isSuccess) {
        EventReporter.getInstance().loginEvent(type, userId, isSuccess);
    }

    /**
     * Short form for purchases that are not restored; it calls the full overload with isRestored
     * set to false.
     */
    public static void payEvent(String productId, String productName, String productUnit, int gameCoinAmount, String orderId,
                                String paymentMethod, boolean testMode, int channelCommission) {
        payEvent(productId, productName, productUnit, gameCoinAmount, orderId, paymentMethod, testMode, channelCommission, false);
    }

    public static void payEvent(String productId, String productName, String productUnit, int gameCoinAmount, String orderId,
                                String paymentMethod, boolean testMode, int channelCommission, boolean isRestored) {
        EventReporter.getInstance().payEvent(productId, productName, productUnit, gameCoinAmount, orderId, paymentMethod, testMode, channelCommission, isRestored);
    }

    public static void customEvent(String eventName, JSONObject eventParams) {
        EventReporter.getInstance().customEvent(eventName, eventParams);
    }

    /**
     * Lifecycle hooks, passed the current activity, that are forwarded as they are to the
     * reporter.
     */
    public static void onResume(Activity ctx){
        EventReporter.getInstance().onResume(ctx);
    }

    public static void onPause(Activity ctx){
        EventReporter.getInstance().onPause(ctx);
    }

    public static void nextDayStayEvent() {
        EventReporter.getInstance().nextDayStayEvent();
    }

    public static void weekStayEvent() {
        EventReporter.getInstance().weekStayEvent();
    }
}
