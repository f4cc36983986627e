// Stand-in for the TalkingData analytics SDK (not served), with the members ZTSdk calls: each call
// is printed (tag "TalkingData").
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public class TalkingDataSDK {
    public static void init(Context context, String appId, String channel) {
        Log.i("TalkingData", "init " + appId + " " + channel);
    }

    public static void setProperties(Context context, JSONObject properties) {
        Log.i("TalkingData", "properties " + properties);
    }

    /**
     * The event is only written to the log and nothing is kept, unlike the TalkingData SDK, which
     * records each event for upload to its servers.
     */
    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        Log.i("TalkingData", "event " + eventId + " " + params);
    }

    public static void onEventBegin(Context context, String eventId, Map<String, Object> params) {
        Log.i("TalkingData", "eventBegin " + eventId + " " + params);
    }

    public static void onEventEnd(Context context, String eventId, Map<String, Object> params) {
        Log.i("TalkingData", "eventEnd " + eventId + " " + params);
    }

    public static void onPageBegin(Context context, String pageName) {
        Log.i("TalkingData", "pageBegin " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i("TalkingData", "pageEnd " + pageName);
    }

    public static void onLogin(String userId) {
        Log.i("TalkingData", "login " + userId);
    }

    public static void onRegister(String userId) {
        Log.i("TalkingData", "register " + userId);
    }

    public static void onPay(String orderId, int amount, String currency, String payType) {
        Log.i("TalkingData", "pay " + orderId + " " + amount + " " + currency + " " + payType);
    }
}
