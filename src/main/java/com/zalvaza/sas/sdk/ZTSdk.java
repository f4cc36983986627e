/*
 * Static pass-through from the game's analytics calls to TalkingDataSDK; each method after initSdk
 * forwards its arguments unchanged. initSdk reads the app ids once, at call time, so a
 * TdConfig.appId filled in after initSdk has run is not picked up.
 */
package com.zalvaza.sas.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.zalvaza.lib.util.ZSLog;
import com.zalvaza.sdk.analytics.TdConfig;

import org.json.JSONObject;

import java.util.Map;

/**
 * ZT analytics over TalkingData.
 */
public class ZTSdk {

    /**
     * 初始化：app id 为空时用广告配置里的 td_app_id（TdConfig.appId）
     */
    public static void initSdk(Context context, ZTConfig config) {
        String appId = TextUtils.isEmpty(config.getAppId()) ? TdConfig.appId : config.getAppId();
        // With neither id set, init is skipped and only a debug line is logged.
        if (TextUtils.isEmpty(appId)) {
            ZSLog.d("TalkingData appId is empty");
            return;
        }
        // The channel from ZTConfig is passed on as given, null included.
        TalkingDataSDK.init(context, appId, config.getChannel());
    }

    public static void reportCustomProperty(Context context, JSONObject properties) {
        TalkingDataSDK.setProperties(context, properties);
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        TalkingDataSDK.onEvent(context, eventId, params);
    }

    public static void onEventBegin(Context context, String eventId, Map<String, Object> params) {
        TalkingDataSDK.onEventBegin(context, eventId, params);
    }

    public static void onEventEnd(Context context, String eventId, Map<String, Object> params) {
        TalkingDataSDK.onEventEnd(context, eventId, params);
    }

    public static void onPageStart(Context context, String pageName) {
        TalkingDataSDK.onPageBegin(context, pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        TalkingDataSDK.onPageEnd(context, pageName);
    }

    public static void loginEvent(String userId) {
        TalkingDataSDK.onLogin(userId);
    }

    public static void registerEvent(String userId) {
        TalkingDataSDK.onRegister(userId);
    }

    /**
     * 支付事件
     * @param currency 货币单位
     * @param payType 支付方式
     * @param orderId 订单号
     * @param amount 金额
     */
    public static void payEvent(String currency, String payType, String orderId, int amount) {
        // TalkingData takes the arguments in another order: orderId, amount, currency, payType.
        TalkingDataSDK.onPay(orderId, amount, currency, payType);
    }
}
