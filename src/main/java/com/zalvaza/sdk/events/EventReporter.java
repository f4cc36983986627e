/*
 * Reports user lifecycle events (register, login, pay, next-day and week retention, custom) to the
 * analytics wrappers ByteDanceAnalytics, KwaiAnalytics and GdtAnalytics through the one shared
 * object returned by getInstance. Until init runs, each event method stores its arguments in a
 * JSONObject tagged with a "type" string and appends it to pendingEvents. init starts the wrappers
 * selected by DmpConstants.sdkType and sets initialized. It then replays the queue in arrival
 * order through the same public methods and clears it. Page pause and resume calls made before
 * init are dropped, not queued.
 */
package com.zalvaza.sdk.events;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.sdk.analytics.ByteDanceAnalytics;
import com.zalvaza.sdk.analytics.GdtAnalytics;
import com.zalvaza.sdk.analytics.KwaiAnalytics;
import com.zalvaza.sdk.dmp.DmpConstants;
import com.zalvaza.sdk.dmp.SdkLogger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * Decides what every event method does: false appends the call to pendingEvents, true sends it
     * to the wrappers. Only init sets it.
     */
    private boolean initialized = false;
    private static EventReporter instance;
    /**
     * Calls made before init, oldest first. Each entry's "type" selects the method init calls on
     * replay, and its other fields hold that method's arguments under the same names.
     */
    private final ArrayList<JSONObject> pendingEvents = new ArrayList<JSONObject>();

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the queue
     * and the flag are shared by all callers.
     */
    public static EventReporter getInstance(){
        if(instance == null){
            instance = new EventReporter();
        }

        return instance;
    }

    /**
     * 初始化事件上报模块
     * @param context 上下文
     * @param config 配置信息
     */
    public synchronized void init(Context context, ZDConfig config){
        SdkLogger.getInstance().setDebug(config.isDebug(), false);

        // 初始化字节跳动SDK
        if(DmpConstants.sdkType == 0 || DmpConstants.sdkType == 1){
            // sdkType 0 starts all three wrappers, while 1, 2 and 3 each start only one; for
            // example, sdkType 2 starts KwaiAnalytics alone.
            ByteDanceAnalytics.init(context,
                    DmpConstants.byteDanceAppId,
                    config.getChannel(),
                    config.isDebug());
        }

        // 初始化快手Analytics SDK
        if(DmpConstants.sdkType == 0 || DmpConstants.sdkType == 2){
            KwaiAnalytics.init(context,
                    DmpConstants.kwaiAppId,
                    DmpConstants.kwaiAppName,
                    config.getChannel(),
                    config.isDebug());
        }

        // 初始化广点通SDK
        if(DmpConstants.sdkType == 0 || DmpConstants.sdkType == 3){
            GdtAnalytics.init(
                    DmpConstants.gdtUserActionSetId,
                    DmpConstants.gdtSecretKey);
        }

        // This is set before the replay loop so each replayed call takes its sending branch. If it
        // were still false, the replayed methods would append to pendingEvents while the loop
        // walks it, and the loop would never end.
        this.initialized = true;

        // 按先后顺序，调用缓存的事件
        for(int i = 0; i < pendingEvents.size(); i++){
            JSONObject jo = pendingEvents.get(i);
            try {
                // Optional strings are read with optString(key, null) because org.json's put
                // removes a key whose value is null. A registerEvent queued with a null pf
                // therefore has no "pf" key and is replayed with pf null again. getBoolean and
                // getInt find their fields because primitives are always stored.
                if("registerEvent".equals(jo.getString("type"))){
                    this.registerEvent(
                            jo.optString("pf", null),
                            jo.optString("userId", null),
                            jo.getBoolean("isSuccess")
                    );
                }else if("loginEvent".equals(jo.getString("type"))){
                    this.loginEvent(
                            jo.optString("pf", null),
                            jo.optString("userId", null),
                            jo.getBoolean("isSuccess")
                    );
                }else if("payEvent".equals(jo.getString("type"))){
                    // byteDanced is passed as false because payEvent already applied that filter
                    // before queueing, so events it rejected never reach the queue.
                    this.payEvent(
                            jo.optString("contentType", null),
                            jo.optString("contentName", null),
                            jo.optString("contentId", null),
                            jo.getInt("contentNumber"),
                            jo.optString("paymentChannel", null),
                            jo.optString("currency", null),
                            jo.getBoolean("isSuccess"),
                            jo.getInt("currencyAmount"),
                            false
                    );
                }else if("nextDayStayEvent".equals(jo.getString("type"))){
                    this.nextDayStayEvent();
                }else if("weekStayEvent".equals(jo.getString("type"))){
                    this.weekStayEvent();
                }else if("customEvent".equals(jo.getString("type"))){
                    // A null params left no "params" key in the entry, so optJSONObject returns
                    // null here as well.
                    this.customEvent(jo.optString("eventId", null),
                            jo.optJSONObject("params"));
                }
            } catch (JSONException e) {
                // A malformed entry is logged and skipped, and the loop goes on with the next one.
                // Entries with an unrecognized type fall through every branch and are ignored.
                e.printStackTrace();
            }
        }

        // After this the queue stays empty, because initialized is already true and later calls
        // are sent at once.
        pendingEvents.clear();
    }

    /**
     * Forwards only to KwaiAnalytics and ByteDanceAnalytics. A call made before init is dropped
     * and is not replayed.
     */
    public void onPause(Activity activity){
        if(initialized){
            KwaiAnalytics.onPagePause(activity);
            ByteDanceAnalytics.onPagePause(activity);
        }
    }

    public void onResume(Activity activity){
        if(initialized){
            KwaiAnalytics.onPageResume(activity);
            ByteDanceAnalytics.onPageResume(activity);
        }
    }

    /**
     * 注册事件
     * @param pf 注册平台
     * @param userId 用户id
     * @param isSuccess 是否成功
     */
    public void registerEvent(String pf, String userId, boolean isSuccess){
        // Sends to all three wrappers in turn. userId is kept only in the queued entry and is not
        // passed to any wrapper.
        if(initialized){
            SdkLogger.getInstance().log("registerEvent");
            ByteDanceAnalytics.register(pf, isSuccess);
            KwaiAnalytics.onRegister();
            GdtAnalytics.register(pf, isSuccess);
        }else{
            SdkLogger.getInstance().log("SDK is init, registerEvent after run");

            JSONObject jo = new JSONObject();
            try {
                jo.put("type", "registerEvent");
                jo.put("pf", pf);
                jo.put("userId", userId);
                jo.put("isSuccess", isSuccess);

                pendingEvents.add(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报次周留存事件
     */
    public void weekStayEvent(){
        // Only KwaiAnalytics receives retention events. The queued form carries nothing but its
        // type.
        if(initialized){
            SdkLogger.getInstance().log("weekStayEvent");
            KwaiAnalytics.onWeekStay();
        }else{
            SdkLogger.getInstance().log("SDK is init, weekStayEvent after run");

            JSONObject jo = new JSONObject();
            try {
                jo.put("type", "weekStayEvent");

                pendingEvents.add(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登录事件
     * @param pf 登录平台
     * @param userId 用户id
     * @param isSuccess 是否成功
     */
    public void loginEvent(String pf, String userId, boolean isSuccess){
        if(initialized){
            SdkLogger.getInstance().log("loginEvent");
            ByteDanceAnalytics.login(pf, isSuccess);
            // Login maps to KwaiAnalytics.onAppActive, while the other two wrappers get the
            // platform and the success flag.
            KwaiAnalytics.onAppActive();
            GdtAnalytics.login(pf, isSuccess);
        }else{
            SdkLogger.getInstance().log("SDK is init, loginEvent after run");

            JSONObject jo = new JSONObject();
            try {
                jo.put("type", "loginEvent");
                jo.put("pf", pf);
                jo.put("userId", userId);
                jo.put("isSuccess", isSuccess);

                pendingEvents.add(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报次日留存事件
     */
    public void nextDayStayEvent(){
        if(initialized){
            SdkLogger.getInstance().log("nextDayStayEvent");
            // Follows the same queue-or-send pattern as weekStayEvent, with type
            // "nextDayStayEvent".
            KwaiAnalytics.onNextDayStay();
        }else{
            SdkLogger.getInstance().log("SDK is init, nextDayStayEvent after run");

            JSONObject jo = new JSONObject();
            try {
                jo.put("type", "nextDayStayEvent");

                pendingEvents.add(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付事件
     * @param contentType 支付内容类型，如充值、月卡等
     * @param contentName 支付内容名称
     * @param contentId 支付内容id
     * @param contentNumber 支付内容数量
     * @param paymentChannel 支付通道，如微信、支付宝等
     * @param currency 货币种类
     * @param isSuccess 是否成功
     * @param currencyAmount 货币数量
     * @param byteDanced 为true时，仅在字节跳动模式下上报
     */
    public void payEvent(String contentType,
                         String contentName,
                         String contentId,
                         int contentNumber,
                         String paymentChannel,
                         String currency,
                         boolean isSuccess,
                         int currencyAmount,
                         boolean byteDanced){
        // 标记为仅字节跳动上报时，非字节跳动模式下直接忽略
        if(byteDanced && DmpConstants.sdkType != 1){
            // With byteDanced true the event counts only when sdkType is 1. For example, sdkType 0
            // returns here before initialized is checked, so nothing is sent or queued.
            return;
        }

        if(initialized){
            SdkLogger.getInstance().log("payEvent");
            ByteDanceAnalytics.purchase(contentType, contentName, contentId, contentNumber,
                    paymentChannel, currency, isSuccess, currencyAmount);
            // KwaiAnalytics gets only currencyAmount; the other fields go to ByteDanceAnalytics
            // and GdtAnalytics.
            KwaiAnalytics.onPay(currencyAmount);
            GdtAnalytics.purchase(contentType, contentName, contentId, contentNumber,
                    paymentChannel, currency, isSuccess, currencyAmount);
        }else{
            SdkLogger.getInstance().log("SDK is init, payEvent after run");

            JSONObject jo = new JSONObject();
            try {
                jo.put("type", "payEvent");
                jo.put("contentType", contentType);
                jo.put("contentName", contentName);
                jo.put("contentId", contentId);
                jo.put("contentNumber", contentNumber);
                jo.put("paymentChannel", paymentChannel);
                jo.put("currency", currency);
                jo.put("isSuccess", isSuccess);
                jo.put("currencyAmount", currencyAmount);

                pendingEvents.add(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义事件
     * @param eventId 事件id
     * @param params 事件参数
     */
    public void customEvent(String eventId, JSONObject params){
        if(initialized){
            SdkLogger.getInstance().log("customEvent");
            // Custom events go to ByteDanceAnalytics alone.
            ByteDanceAnalytics.onEvent(eventId, params);
        }else{
            SdkLogger.getInstance().log("SDK is init, customEvent after run");

            JSONObject jo = new JSONObject();
            try {
                jo.put("type", "customEvent");
                jo.put("eventId", eventId);
                jo.put("params", params);

                pendingEvents.add(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
