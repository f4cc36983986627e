/*
 * Methods marked for WebView script access that let page code reach native features: error and
 * stat reports, analytics events, interstitial, banner, rewarded and native ads, app updates,
 * login, Bugly user data, the clipboard, vibration, system info and sharing. Ad calls go to the
 * ActivityMonitor singleton using ad unit ids held in AdManager. Analytics calls go to ZTSdk,
 * ZDSdk or SdkCore. Results that arrive later go back to the page by evaluating zsCall functions
 * through JsBridge.
 */
package com.zalvaza.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.dmp.sdk.ZDSdk;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sas.sdk.ZTSdk;
import com.zalvaza.sdk.bridge.JsBridge;
import com.zalvaza.sdk.core.SdkCore;
import com.zalvaza.sdk.dmp.DmpConstants;
import com.zalvaza.sdk.listener.AppLoadResult;
import com.zalvaza.sdk.listener.GameUuidListener;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.ad2.ActivityMonitor;
import com.zalvaza.third.bugly.BuglyAgent;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSJavaScriptBridge {
    /**
     * Fetched once when the class loads; most methods take the current activity, debug flag or
     * helpers from it.
     */
    private static final JsBridge bridge = JsBridge.getInstance();

    /**
     * 错误收集
     * @param json "{title:'', info:''}"
     */
    @JavascriptInterface
    public static void reportError(String json){
        try {
            JSONObject jsonObj = new JSONObject(json);
            // A missing title or info key is reported as an empty string; text that is not valid
            // JSON is only logged, and nothing is reported.
            String title = "";
            if (jsonObj.has("title")) {
                title = jsonObj.getString("title");
            }

            String info = "";
            if (jsonObj.has("info")) {
                info = jsonObj.getString("info");
            }

            SdkCore.getInstance().reportEvent(title, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void reportEvent(String json) {
        // params stays null when the text is empty or fails to parse, and reportStats is still
        // called with null.
        HashMap<String, Object> params = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                params = JSON.parseObject(json, HashMap.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SdkCore.getInstance().reportStats(params);
    }

    /**
     * 是否是Debug
     * @return
     */
    @JavascriptInterface
    public static boolean isDebug() {
        return bridge.isDebug();
    }

    /**
     * 游戏加载结果
     */
    @JavascriptInterface
    public static void gameLoadResult(){
        SdkCore.getInstance().onGameReady();
    }

    /**
     * 上报自定义属性
     */
    @JavascriptInterface
    public static void reportCustomProperty(String key, String value) {
        JSONObject obj = new JSONObject();
        try {
            // A single key and value pair is wrapped as a one-field JSON object before it is sent.
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZTSdk.reportCustomProperty(bridge.getActivity(), obj);
    }

    /**
     * 自定义事件
     * @param json "{eventId:'', params:{}}"
     */
    @JavascriptInterface
    public static void customEvent(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            String eventId = "";
            if (jsonObj.has("eventId")) {
                eventId = jsonObj.getString("eventId");
            }

            // params is left null when absent, so the event can be sent with no parameters.
            JSONObject params = null;
            if (jsonObj.has("params")) {
                params = jsonObj.getJSONObject("params");
            }

            // An absent or empty eventId drops the event.
            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            ZDSdk.customEvent(eventId, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void onSdkLoginResult(){
        // The reply is deferred until SdkCore has the game uuid; the result is then passed to
        // zsCall.onSdkLoginResult inside single quotes as a string literal.
        SdkCore.getInstance().whenGameUuidReady(new GameUuidListener() {
            @Override
            public void onResult(String result) {
                JsBridge.getInstance().evaluateJs(String.format(Locale.getDefault(), "zsCall.onSdkLoginResult('%s');", result));
            }
        });
    }

    @JavascriptInterface
    public static void onAppLoadResult(){
        // The page is called back with zsCall.onAppLoadResult once SdkCore reports the app as
        // loaded.
        SdkCore.getInstance().whenAppLoaded(new AppLoadResult() {
            @Override
            public void onInit() {
                JsBridge.getInstance().evaluateJs("zsCall.onAppLoadResult();");
            }
        });
    }

    /**
     * 显示插屏广告
     */
    @JavascriptInterface
    public static void showInterstitialAd(){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        // Every interstitial call uses the single id in AdManager.interstitialAdId, except
        // destroy, which takes its id from the page.
        activityMonitor.showInterstitial(AdManager.interstitialAdId);
    }

    /**
     * 加载插屏广告
     */
    @JavascriptInterface
    public static void loadInterstitialAd(){
        Log.d("zalvaza_app_print", "JSBridge loadInterstitialAd");

        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.loadInterstitial(AdManager.interstitialAdId);
    }

    /**
     * 创建插屏广告
     */
    @JavascriptInterface
    public static void createInterstitialAd(){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        // Creates and then loads right away, so the page needs no separate load call after create.
        activityMonitor.createInterstitial(AdManager.interstitialAdId);
        loadInterstitialAd();
    }

    /**
     * 销毁插屏广告
     * @param adUnitId
     */
    @JavascriptInterface
    public static void destroyInterstitialAd(String adUnitId){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.removeInterstitial(adUnitId);
    }

    /**
     * 展示Banner广告
     */
    @JavascriptInterface
    public static void showBannerAd(){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        // Show and hide act on banner id 1, not on the id returned by createBannerAd.
        activityMonitor.loadBanner(1);
    }

    /**
     * 隐藏Banner广告
     */
    @JavascriptInterface
    public static void hideBannerAd(){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.hideBanner(1);
    }

    /**
     * 创建Banner广告
     * @return
     */
    @JavascriptInterface
    public static int createBannerAd(){
        Log.d("zalvaza_app_print", "createBannerAd");
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        // Position and size are fixed here; the page receives only the id that the monitor
        // returns.
        return activityMonitor.createBanner(AdManager.bannerAdId, 5, 0, 0, 1200, 180);
    }

    /**
     * 销毁Banner广告
     * @param bannerAdId
     */
    @JavascriptInterface
    public static void destroyBannerAd(int bannerAdId){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.removeBanner(bannerAdId);
    }

    /**
     * 创建视频广告
     */
    @JavascriptInterface
    public static void createRewardedVideoAd(){
        // prepare is called before every rewarded video step; create calls it twice, once here and
        // again inside loadRewardedVideoAd.
        bridge.getAdHelper().prepare();

        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        // Creates the ad under AdManager.rewardedAdId and then preloads it at once.
        activityMonitor.createRewardedVideo(AdManager.rewardedAdId, "1");
        loadRewardedVideoAd();
    }

    /**
     * 预加载视频广告
     */
    @JavascriptInterface
    public static void loadRewardedVideoAd(){
        bridge.getAdHelper().prepare();
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.loadRewardedVideo(AdManager.rewardedAdId);
    }

    @JavascriptInterface
    public static void showRewardedVideoAd(){
        bridge.getAdHelper().prepare();

        Log.d("zalvaza_app_print", "JSBridge showRewardedVideoAd ");

        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.showRewardedVideo(AdManager.rewardedAdId);
    }

    @JavascriptInterface
    public static void destroyRewardedAd(String adUnitId){
        bridge.getAdHelper().prepare();
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.removeRewardedVideo(adUnitId);
    }

    /**
     * 创建原生广告
     * @param x
     * @param y
     * @param width
     * @param height
     * @return
     */
    @JavascriptInterface
    public static int createNativeAd(String adUnitId, int x, int y, int width, int height){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        // The returned int is the handle the page passes to the later show, hide, destroy and
        // position calls.
        return activityMonitor.createNativeAd(adUnitId, x, y, width, height);
    }

    @JavascriptInterface
    public static void showNativeAd(int adId){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        // Showing a native ad is carried out as a load call on the monitor.
        activityMonitor.loadNativeAd(adId);
    }

    @JavascriptInterface
    public static void hideNativeAd(int adId){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.hideNativeAd(adId);
    }

    @JavascriptInterface
    public static void destroyNativeAd(int adId){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.removeNativeAd(adId);
    }

    @JavascriptInterface
    public static void setBannerAdTop(int id, int top){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.setBannerTop(id, top);
    }

    @JavascriptInterface
    public static void setBannerAdLeft(int id, int left){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.setBannerLeft(id, left);
    }

    @JavascriptInterface
    public static void setNativeAdTop(int id, int top){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.setNativeTop(id, top);
    }

    @JavascriptInterface
    public static void setNativeAdLeft(int id, int left){
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
        activityMonitor.setNativeLeft(id, left);
    }

    /**
     * 版本更新
     * @param url
     * @param displayName
     * @param version
     * @param md5
     * @param title
     * @param content
     * @param mandatory
     */
    @JavascriptInterface
    public static void updateApp(String url, String displayName, int version, String md5, String title, String content, boolean mandatory) {
        // All update details are passed on to the bridge unchanged.
        bridge.updateApp(url, displayName, version, md5, title, content, mandatory);
    }

    /**
     * 微信登录
     * @param type
     */
    @JavascriptInterface
    public static void authorize(String type) {
        // Only the type wx starts a login; any other type is ignored.
        if ("wx".equals(type)) {
            bridge.wxLogin();
        }
    }

    /**
     * SDK登陆
     * @return
     */
    @JavascriptInterface
    public static String login() {
        return bridge.login();
    }

    /**
     * 激活
     */
    @JavascriptInterface
    public static void activeEvent() {
        // Starts the event SDK with the channel from SdkCore and the debug flag off.
        ZDSdk.initSdk(bridge.getActivity(), new ZDConfig.Builder().setChannel(SdkCore.getInstance().getChannel()).setAppId("").setDebug(false).build());
    }

    @JavascriptInterface
    public static void onEvent(String eventName, String params) {
        HashMap<String, Object> map = null;
        // As with reportEvent, invalid or empty params become a null map and the event is still
        // sent.
        if (!TextUtils.isEmpty(params)) {
            try {
                map = JSON.parseObject(params, HashMap.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ZTSdk.onEvent(bridge.getActivity(), eventName, map);
    }

    @JavascriptInterface
    public static void onEventBegin(String eventId, String params){
        HashMap<String, Object> map = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                map = JSON.parseObject(params, HashMap.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ZTSdk.onEventBegin(bridge.getActivity(), eventId, map);
    }

    @JavascriptInterface
    public static void onEventEnd(String eventId, String params){
        HashMap<String, Object> map = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                map = JSON.parseObject(params, HashMap.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ZTSdk.onEventEnd(bridge.getActivity(), eventId, map);
    }

    @JavascriptInterface
    public static void onPageStart(String pageName) {
        ZTSdk.onPageStart(bridge.getActivity(), pageName);
    }

    @JavascriptInterface
    public static void onPageEnd(String pageName) {
        ZTSdk.onPageEnd(bridge.getActivity(), pageName);
    }

    @JavascriptInterface
    public static void loginEvent(String loginMethod, String loginResult, boolean isSuccess) {
        // loginResult serves as the user id for Bugly and ZTSdk, while ZDSdk gets the method,
        // result and success flag.
        BuglyAgent.setUserId(loginResult);
        ZTSdk.loginEvent(loginResult);
        ZDSdk.loginEvent(loginMethod, loginResult, isSuccess);
    }

    @JavascriptInterface
    public static void registerEvent(String regMethod, String regResult, boolean isSuccess) {
        // Same routing as loginEvent, for registration.
        BuglyAgent.setUserId(regResult);
        ZTSdk.registerEvent(regResult);
        ZDSdk.registerEvent(regMethod, regResult, isSuccess);
    }


    @JavascriptInterface
    public static void payEvent(String orderId, String productId, String productName, String productUnit, int gameCoinAmount,
                                String paymentMethod, String transactionId, boolean testMode, int channelCommission, boolean isRestored) {

        // Restored purchases are not sent to ZTSdk; ZDSdk receives every purchase along with the
        // isRestored flag.
        if(!isRestored) {
            ZTSdk.payEvent(productUnit, paymentMethod, transactionId, channelCommission);
        }
        ZDSdk.payEvent(productId, productName, productUnit, gameCoinAmount, paymentMethod, transactionId, testMode, channelCommission, isRestored);
    }

    /**
     * 自定义参数
     * @param key
     * @param value
     */
    @JavascriptInterface
    public static void putBuglyUserData(String key, String value) {
        Activity activity = bridge.getActivity();
        BuglyAgent.putUserData(activity, key, value);
    }

    /**
     * 获取渠道
     * @return
     */
    @JavascriptInterface
    public static String getChannel() {
        return SdkCore.getInstance().getChannel();
    }

    /**
     * 获取DMP配置
     * @return
     */
    @JavascriptInterface
    public static int getDMPConfig() {
        return DmpConstants.reportConfig;
    }

    /**
     * 获取DMP市场
     * @return
     */
    @JavascriptInterface
    public static int getDMPMarket() {
        return DmpConstants.sdkType;
    }

    /**
     * 获取复制内容
     */
    @JavascriptInterface
    public static void getClipboardData() {
        // Returns nothing here; how the read result reaches the page is left to the bridge.
        bridge.readClipboard();
    }

    /**
     * 设置复制内容
     */
    @JavascriptInterface
    public static void setClipboardData(String data) {
        // Writes the text as plain clip data labelled data, replacing the current primary clip.
        ClipboardManager clipboardManager = (ClipboardManager) bridge.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("data", data);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 震动
     * @param type
     */
    @JavascriptInterface
    public static void vibrate(int type) {
        bridge.vibrate(type);
    }

    /**
     * 获取版本号
     *
     * @return versionCode
     */
    @JavascriptInterface
    public static int getVersionCode() {
        return ZSUtils.getVersionCode(bridge.getActivity());
    }

    @JavascriptInterface
    public static String getSystemInfoStr() {
        // The system info is sent as JSON encoded in single-line Base64, so the page must decode
        // it; getBytes uses the platform default charset.
        String json = JSON.toJSONString(bridge.getSystemInfo());
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    @JavascriptInterface
    public static void shareAppMessage(String title, String content, String imageUrl, String targetUrl, String miniPath, int scene) {
        bridge.shareAppMessage(title, content, imageUrl, targetUrl, miniPath, scene);
    }


    @JavascriptInterface
    public static void weekStayEvent(){
        // Retention events go straight to ZDSdk with no arguments.
        ZDSdk.weekStayEvent();
    }

    @JavascriptInterface
    public static void nextDayStayEvent(){
        ZDSdk.nextDayStayEvent();
    }

}
