/*
 * Boots the host app's ad and analytics layer from one shared instance and keeps four readiness
 * states that callers can wait on. init reads the app id and channel from manifest meta-data,
 * hooks activity lifecycle events, starts the OAID lookup and then fetches the remote ad config,
 * retrying with growing delays. The config answer fills static fields on AdManager, TdConfig and
 * DmpConstants, sorts ad slots by ecpm, caches splash settings in preferences and then releases
 * whenSdkLoaded listeners. start() and the config answer each check the other's flag, so analytics
 * and the gameUuid request wait for both. Listener queues and flags change only while holding this
 * instance's monitor.
 */
package com.zalvaza.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zalvaza.ad.sdk.ZUConfig;
import com.zalvaza.ad.sdk.ZUSdk;
import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.dmp.sdk.ZDSdk;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.lib.util.PrefsHelper;
import com.zalvaza.sas.sdk.ZTConfig;
import com.zalvaza.sas.sdk.ZTSdk;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.listener.AppLoadResult;
import com.zalvaza.sdk.listener.GameLoadResult;
import com.zalvaza.sdk.listener.SdkLoadResult;
import com.zalvaza.sdk.listener.GameUuidListener;
import com.zalvaza.sdk.http.HttpClient;
import com.zalvaza.sdk.http.HttpRequest;
import com.zalvaza.sdk.http.HttpCallback;
import com.zalvaza.sdk.dmp.SdkLogger;
import com.zalvaza.sdk.dmp.DmpConstants;
import com.zalvaza.sdk.footer.FooterReader;
import com.zalvaza.sdk.ad2.ActivityMonitor;
import com.zalvaza.sdk.analytics.TdConfig;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.model.AdPlatform;
import com.zalvaza.sdk.model.AdSlotConfig;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.js.JsSdkFacade;
import com.zalvaza.third.weixin.WeChatHelper;
import com.zalvaza.third.bugly.BuglyAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkCore {
  /**
   * Sent as sdkVersion inside every reportEvent info string.
   */
  public String getSdkVersion(){
    return "1.5.0.7";
  }

  /**
   * Sends each non-empty device identifier with its md5 digest, plus any cached gameUuid, and
   * expects code 1 with a non-empty data.gameUuid. On success the queued listeners fire once and
   * the uuid is saved to preferences. Network failures retry through scheduleRetry, while bad
   * answers are reported and not retried.
   */
  private void requestGameUuid(int retryCount){
    // Reloaded on every attempt, including retries. Once a cached uuid is in the field,
    // whenGameUuidReady answers at once, even before the server replies.
    gameUuid = (String) PrefsHelper.getInstance(application).get("game_uuid","");
    HashMap<String,String> params = new HashMap<>();
    String imei = ZSUtils.getImei(application);
    if (!TextUtils.isEmpty(imei)){
      String imei_md5 = ZSUtils.md5(imei);
      params.put("imei",imei);
      params.put("imei_md5",imei_md5);
    }
    String oaId = ZSUtils.getOaid();
    if (!TextUtils.isEmpty(oaId)){
      String oaid_md5 = ZSUtils.md5(oaId);
      params.put("oaid",oaId);
      params.put("oaid_md5",oaid_md5);
    }
    String androidId = ZSUtils.getAndroidId(application);
    if (!TextUtils.isEmpty(androidId)){
      String android_id_md5 = ZSUtils.md5(androidId);
      params.put("android_id",androidId);
      params.put("android_id_md5",android_id_md5);
    }

    String mac = ZSUtils.getMac(application);
    if (mac != null && !TextUtils.isEmpty(mac)){
      String mac_md5 = ZSUtils.md5(mac);
      // Second digest of the MAC with colons removed, so "AA:BB" is hashed as "AABB".
      String mac1_md5 = ZSUtils.md5(mac.replace(":",""));
      params.put("mac",mac);
      params.put("mac_md5",mac_md5);
      params.put("mac1_md5",mac1_md5);
    }
    // clientUuid is sent only when there is no cached uuid and no device identifier was added
    // above.
    if (TextUtils.isEmpty(gameUuid)){
      if (params.size()==0){
        String clientUuid = ZSUtils.getClientUuid(application);
        params.put("clientUuid",clientUuid);
      }
    }else{
      params.put("gameUuid",gameUuid);
    }
    params.put("app",appName);
    params.put("os","0");
    params.put("channel",channel);
    //发起网络请求
    HttpRequest.Builder builder = new HttpRequest.Builder();
    builder.setUrl("https://stats.example/rl");
    builder.setMethod(HttpRequest.GET);
    builder.addParams(params);
    HttpRequest httpRequest = builder.build();
    HttpClient.getInstance().send(application,httpRequest,new HttpCallback(){
      @Override
      public void onSuccess(Object data) {
        JSONObject object = null;
        try{
          object = new JSONObject((String)data);
        }catch (JSONException e){
          e.printStackTrace();
        }
        // An unparseable body or one without "code" ends here silently, with no report and no
        // retry.
        if (object == null)  return;
        if (!object.has("code")) return;
        int code = 0;
        try{
          // If "code" can't be read as an int it stays 0, which the next check treats as failure.
          code = object.getInt("code");
        }catch (JSONException e){
          e.printStackTrace();
        }
        if (code != 1){
          String msg = "";
          try{
            msg = object.getString("msg");
          }catch (JSONException e){
            e.printStackTrace();
          }
          reportFailure("SDK LOGIN ERROR",httpRequest.getUrl(),httpRequest.getParams(),code,msg);

          return;
        }
        JSONObject dataObj = null;
        if (object.has("data")){
          try{
            dataObj = object.getJSONObject("data");
          }catch (JSONException e){
            e.printStackTrace();
          }
        }
        if (dataObj == null){
          reportFailure("SDK LOGIN ERROR",httpRequest.getUrl(),httpRequest.getParams(),code,"返回数据为空");
          return;
        }
        // Without a "gameUuid" key the field keeps the cached value from preferences, so a known
        // uuid still passes the check below.
        if (dataObj.has("gameUuid")){
          try{
            gameUuid = dataObj.getString("gameUuid");
          }catch (JSONException e){
            e.printStackTrace();
          }
        }
        if (TextUtils.isEmpty(gameUuid)){
          reportFailure("SDK LOGIN ERROR",httpRequest.getUrl(),httpRequest.getParams(),code,"gameUUID is empty");
          return;
        }
        //回调
        for(GameUuidListener gameUuidListener : loginListeners){
          gameUuidListener.onResult(gameUuid);
        }
        loginListeners.clear();
        //在SharePreferences里面存储gameUuid
        PrefsHelper.getInstance(application).put("game_uuid",gameUuid);
      }

      @Override
      public void fail(int errCode, String errMsg) {
        // The first call passes 0, so failures schedule attempts 1, 2, 3 and so on, each delayed
        // that many seconds. Attempts 3, 4 and 5 are also reported. Retries go on after 5, but
        // without reports.
        int nextRetryCount = retryCount + 1;
        if (nextRetryCount >= 3 && nextRetryCount<=5){
          reportFailure("SDK LOGIN ERROR",httpRequest.getUrl(),httpRequest.getParams(),errCode,errMsg+",重试次数:"+nextRetryCount);
        }
        scheduleRetry(1,nextRetryCount);
      }
    });
  }
  private static SdkCore instance = null;
  /**
   * Synchronized so threads racing on the first call still share one instance.
   */
  public static synchronized SdkCore getInstance() {
    if (instance == null) {
      instance = new SdkCore();
    }

    return instance;
  }
  /**
   * 初始化oaid
   */
  private void initOaid(){
    // The OAID arrives through the listener and is passed to ZSUtils.setOaid. requestGameUuid
    // reads it back through ZSUtils.getOaid and leaves it out when empty. Exceptions are swallowed
    // so init carries on without it.
    try{
      int code = MdidSdkHelper.InitSdk(application, true, new IIdentifierListener() {
        @Override
        public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
          SdkLogger.getInstance().debug("isSupport=%b",isSupport);
          if (isSupport){
            String oaId = idSupplier.getOAID();
            ZSUtils.setOaid(oaId);
            SdkLogger.getInstance().debug("oaId=%s",oaId);
          }
        }
      });
      // The InitSdk return code is only logged, and nothing branches on it.
      SdkLogger.getInstance().debug("code=%d",code);
    }catch (Exception e){
      e.printStackTrace();
    }
  }
  private Application application;
  private String appId;
  private boolean debug;
  private String channel;
  private String appName;
  /**
   * Waiters queued until configLoaded becomes true, and drained in the config callback.
   */
  private final ArrayList<SdkLoadResult> sdkLoadResults = new ArrayList<>();
  /**
   * Set only by onAppReady, which the host calls.
   */
  private boolean appReady = false;
  private final ArrayList<AppLoadResult> appLoadResults = new ArrayList<>();
  /**
   * Set only by onGameReady, which the host calls.
   */
  private boolean gameReady = false;
  private final ArrayList<GameLoadResult> gameLoadResults = new ArrayList<>();

  public void onGameReady(){
    // Drains the queue and sets the flag under the same lock that whenGameLoaded takes, so no
    // listener can be queued after the drain and then missed. A second call finds the queue empty.
    synchronized (this){
      for(GameLoadResult gameLoadResult : gameLoadResults){
        gameLoadResult.onInit();
      }
      gameLoadResults.clear();
      gameReady = true;

    }
  }

  public String getChannel() {
    return channel;
  }

  /**
   * 外部app回调
   */
  public void onAppReady(){
    // Same drain-then-flag pattern as onGameReady, paired with whenAppLoaded.
    synchronized (this){
      for(AppLoadResult l : appLoadResults){
        l.onInit();
      }
      appLoadResults.clear();
      appReady = true;
    }
  }
  /**
   * 初始化
   */
  public void init(Application app, ZSConfig config){
    // Must run first, since every request and SDK init uses this application. An early return
    // below leaves the ad config unrequested, so listeners queued by whenSdkLoaded never complete.
    application = app;
    debug = config.isDebug();

    try {
      ApplicationInfo pi = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
      appId = pi.metaData.getString("ZS_APP_ID");
      channel = pi.metaData.getString("ZS_APP_CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    //初始化日志
    SdkLogger.getInstance().setDebug(debug,"999".equals(appId));
    if(TextUtils.isEmpty(appId)){
      SdkLogger.getInstance().error("ZS_APP_ID is empty");
      return;
    }
    if(TextUtils.isEmpty(channel)){
      SdkLogger.getInstance().error("ZS_APP_CHANNEL is empty");
      return;
    }
    //巨量的特殊处理
    if(channel.contains("巨量")){
      String footerChannel = FooterReader.readFooter(new File(app.getApplicationInfo().sourceDir));
      if(!TextUtils.isEmpty(footerChannel)){
        channel = footerChannel;
      }
    }
    JsSdkFacade.init(application,appId,debug);
    //注册生命周期
    Log.d("Pangle_as","给Activity赋值");
    // Registered before the ad and analytics SDKs start, so ActivityMonitor has a current activity
    // as early as possible.
    registerLifecycleCallbacks(app);
    //初始化oaid
    initOaid();
    // 分析sdk
    if(startRequested){
      // Runs only if start() came before init. The config callback calls it again under the same
      // condition, after the config values are parsed.
      initAnalyticsSdks();
    }
    //广告sdk
    AdManager.init();
    // Started here with the manifest app id, and called again by the config callback after
    // parsing.
    initAdSdk();
    // The loaded state and the whenSdkLoaded callbacks come from the config answer.
    requestAdConfig(0);
  }

  private void requestAdConfig(int retryCount){
    // Stops scheduled retries once a response has been applied.
    if(configLoaded){
      return;
    }
    HttpRequest.Builder builder = new HttpRequest.Builder();
    builder.setUrl("https://admin.example/api/ad_config/index");
    builder.setTimeout(20);
    builder.addParam("app_id",appId);
    builder.addParam("channel",channel);
    HttpRequest httpRequest = builder.build();
    HttpClient.getInstance().send(application,httpRequest,new HttpCallback(){
      @Override
      public void onSuccess(Object data) {
        SdkLogger.getInstance().debug("获取到广告信息==============data=%s",data);
        // Holds the lock shared with start() and whenSdkLoaded, so they see the flags and queues
        // either before or after this whole update.
        synchronized (SdkCore.this){
          // Checked again inside the callback, since an earlier response may have finished
          // loading while this request was in flight.
          if(configLoaded){
            return;
          }
          //解析数据
          parseAdConfig((String) data);
          if(startRequested){
            initAnalyticsSdks();
          }
          initAdSdk();
          for(SdkLoadResult sdkLoadResult : sdkLoadResults){
            sdkLoadResult.complete();
          }
          sdkLoadResults.clear();
          // Set after the listeners run. Because this is inside the lock, whenSdkLoaded can't
          // queue a listener that would then be skipped.
          configLoaded = true;
        }
      }

      @Override
      public void fail(int errCode, String errMsg) {
        // Same growing-delay retry as the gameUuid request, using what 0. The configLoaded guard
        // ends the chain.
        int nextRetryCount = retryCount + 1;
        if(nextRetryCount>=3 && nextRetryCount<=5){
          reportFailure("old config",httpRequest.getUrl(),httpRequest.getParams(),errCode,errMsg+", 重试次数："+nextRetryCount);
        }
        scheduleRetry(0,nextRetryCount);

      }
    });
  }
  /**
   * Turns non-empty params into key=value& pairs with UTF-8 URL encoding. For example {app:"a b"}
   * becomes "app=a+b&", trailing ampersand included. HashMap order is not fixed, so the pair order
   * may vary.
   */
  private void reportFailure(String title,String url,HashMap<String,String> params,int code,String msg){
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String,String> entry :params.entrySet()) {
      if(TextUtils.isEmpty(entry.getValue())){
        continue;
      }
      try{
        String urlencode = URLEncoder.encode(entry.getValue(),"utf-8");
        sb.append(entry.getKey());
        sb.append("=");
        sb.append(urlencode);
        sb.append("&");
      }catch (UnsupportedEncodingException e){
        e.printStackTrace();
      }
    }
    String info = String.format(Locale.getDefault(),"url=%s,params=%s,errCode=%d,errMsg=%s",url,sb.toString(),code,msg);
    //上报sdk错误
    reportEvent(title,info);
  }
  /**
   * Expects code 200, unlike the gameUuid answer's code 1. Each section has its own try, so a
   * failure in app_info still lets the ad slots, app_config and splash data be parsed.
   */
  private void parseAdConfig(String data){
    JSONObject object = null;
    try{
      object = new JSONObject(data);
    }catch (JSONException e){
      e.printStackTrace();
    }
    if (object == null)  return;
    if (!object.has("code")) return;
    int code = 0;
    try{
      code = object.getInt("code");
    }catch (JSONException e){
      e.printStackTrace();
    }
    if (code != 200){
      SdkLogger.getInstance().error("sdk init error，errCode=%d",code);
      return;
    }
    JSONObject dataObj = null;
    try{
      dataObj = object.getJSONObject("data");
    }catch (JSONException e){
      e.printStackTrace();
    }
    if (dataObj == null)  return;
    //app_info里面的数据取出来
    try {
      // A missing app_info or param throws here and skips every key below, including zs_app_name,
      // so no gameUuid request starts from this method.
      JSONObject appInfo = dataObj.getJSONObject("app_info");
      JSONObject param = appInfo.getJSONObject("param");
      if (param.has("tt_ad_app_id")){
        try {
          AdManager.pangleAppId = param.getString("tt_ad_app_id");
        }catch (JSONException e){
          e.printStackTrace();
        }
      }
      if (param.has("m_ad_app_id")){
        try {
          AdManager.groMoreAppId = param.getString("m_ad_app_id");
        }catch (JSONException e){
          e.printStackTrace();
        }
      }
      if (param.has("tx_ad_app_id")){
        try {
          AdManager.tencentAppId = param.getString("tx_ad_app_id");
        }catch (JSONException e){
          e.printStackTrace();
        }
      }
      if (param.has("ks_ad_app_id")){
        try {
          AdManager.kuaishouAppId = param.getString("ks_ad_app_id");
        }catch (JSONException e){
          e.printStackTrace();
        }
      }
      if (param.has("at_ad_app_id")){
        try {
          AdManager.atAppId = param.getString("at_ad_app_id");
        }catch (JSONException e){
          e.printStackTrace();
        }
      }
      if (param.has("at_ad_app_key")){
        try {
          AdManager.atAppKey = param.getString("at_ad_app_key");
        }catch (JSONException e){
          e.printStackTrace();
        }
      }
      if (param.has("tp_ad_app_id")){
        try {
          AdManager.tpAppId = param.getString("tp_ad_app_id");
        }catch (JSONException e){
          e.printStackTrace();
        }
      }
      if (param.has("td_app_id")){
        try {
          TdConfig.appId = param.getString("td_app_id");
        }catch (JSONException e){
          e.printStackTrace();
        }
      }
      if (param.has("ocean_engine_id")){
        DmpConstants.byteDanceAppId = param.getString("ocean_engine_id");
      }
      if (param.has("turbo_app_id")){
        DmpConstants.kwaiAppId = param.getString("turbo_app_id");
        // The name is read only when turbo_app_id is present.
        if (param.has("turbo_app_name")){
          DmpConstants.kwaiAppName = param.getString("turbo_app_name");
        }
      }
      if (param.has("gdt_action_set_id")){
        DmpConstants.gdtUserActionSetId = param.getString("gdt_action_set_id");
        if (param.has("gdt_secret_key")){
          DmpConstants.gdtSecretKey = param.getString("gdt_secret_key");
        }
      }
      if(param.has("bugly_app_id")){
        String buglyId = param.getString("bugly_app_id");
        // The version label joins version name and code, so "1.2" and 12 give "1.2.12".
        BuglyAgent.init(application,buglyId,channel, ZSUtils.getVersionName(application)+"."+ZSUtils.getVersionCode(application),debug);
      }
      if(param.has("wx_app_id")){
        String wxAppId = param.getString("wx_app_id");
        WeChatHelper.register(application,wxAppId);
      }
      if(param.has("zs_app_name")){
        appName = param.getString("zs_app_name");
        // If start() hasn't been called yet, start() requests the uuid itself once configLoaded is
        // true.
        if(startRequested){
          requestGameUuid(0);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Cleared before reading, so a missing ad_id_list leaves it empty and triggers the "no ad
    // config" report below.
    AdManager.adSlots.clear();
    try{
      JSONArray pa = dataObj.getJSONArray("ad_id_list");
      for (int i = 0; i < pa.length(); i++) {
        JSONObject jsonObject = pa.getJSONObject(i);
        // Entries with a missing or JSON-null union, type or unit id are skipped silently. ad_id
        // defaults to "" and ecpm to 0.0.
        if (jsonObject.has("ad_union") && !jsonObject.isNull("ad_union")
            && jsonObject.has("ad_type") && !jsonObject.isNull("ad_type")
            && jsonObject.has("ad_unit_id") && !jsonObject.isNull("ad_unit_id")) {
          //有广告代码位信息
          //广告id
          String adId = "";
          if (jsonObject.has("ad_id") && !jsonObject.isNull("ad_id")) {
            adId = jsonObject.getString("ad_id");
          }
          //广告ecpm
          double ecpm = 0.0;
          if (jsonObject.has("ecpm") && !jsonObject.isNull("ecpm")) {
            ecpm = jsonObject.getDouble("ecpm");
          }
          // A non-int ad_union or ad_type throws and aborts the remaining entries. Slots added
          // before it are kept.
          AdSlotConfig adSlotConfig = new AdSlotConfig(
              adId,
              //广告平台
              AdPlatform.getType(jsonObject.getInt("ad_union")),
              AdType.getType(jsonObject.getInt("ad_type")),
              jsonObject.getString("ad_unit_id"),
              ecpm
          );
          AdManager.adSlots.add(adSlotConfig);
        }

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    //从高到低进行排序
    Collections.sort(AdManager.adSlots, new Comparator<AdSlotConfig>() {
      @Override
      public int compare(AdSlotConfig o1, AdSlotConfig o2) {
        // Arguments are reversed to sort from high to low, so ecpm 1.5, 3.0 and 0.0 become 3.0,
        // 1.5, 0.0. Collections.sort is stable, so equal ecpm values keep the server's order.
        return Double.compare(o2.getEcpm(), o1.getEcpm());
      }
    });
    if (AdManager.adSlots.size() == 0) {
      reportEvent("old config", "no ad config");
    }
    try{
      JSONArray pa = dataObj.getJSONArray("app_config");
      // Only the first app_config element is read. If its rewarded list is missing, the old
      // platform list and the report settings below are left unchanged.
      JSONObject app_config_json = pa.getJSONObject(0);
      JSONArray rewardedVideoAdConfig = app_config_json.getJSONArray("rewarded_video_ad_config");
      AdManager.rewardedVideoPlatforms.clear();
      for(int i=0;i<rewardedVideoAdConfig.length();i++){
        AdManager.rewardedVideoPlatforms.add(AdPlatform.getType(rewardedVideoAdConfig.getInt(i)));
      }




      DmpConstants.sdkType = app_config_json.getInt("report_channel");
      // initAnalyticsSdks starts ZDSdk only when this is 0. The callback parses before
      // initialising, so the parsed value applies there.
      DmpConstants.reportConfig = app_config_json.getInt("report_config");


    } catch (JSONException e) {
      e.printStackTrace();
    }

    //开屏配置转成json
    PrefsHelper.getInstance(application).remove("splash_data");
    JSONObject jsonObject = new JSONObject();
    if(!TextUtils.isEmpty(AdManager.pangleAppId)){
      try{
        jsonObject.put("bu_app_id",AdManager.pangleAppId);
      }catch (JSONException e){
        e.printStackTrace();
      }
    }
    if(!TextUtils.isEmpty(AdManager.groMoreAppId)){
      try{
        jsonObject.put("m_app_id",AdManager.groMoreAppId);
      }catch (Exception e){
        e.printStackTrace();
      }
    }
    if(!TextUtils.isEmpty(AdManager.atAppId)){
      try{
        jsonObject.put("at_app_id",AdManager.atAppId);
      }catch (Exception e){
        e.printStackTrace();
      }
    }
    if(!TextUtils.isEmpty(AdManager.atAppKey)){
      try{
        jsonObject.put("at_app_key",AdManager.atAppKey);
      }catch (Exception e){
        e.printStackTrace();
      }
    }
    // Walks the slots in sorted order, and each put replaces the key's earlier value. With splash
    // slots at ecpm 3.0 and 1.0 on the same platform, the 1.0 unit id is the one stored.
    for(int i=0;i < AdManager.adSlots.size();i++){
      AdSlotConfig adSlotConfig = AdManager.adSlots.get(i);
      if(adSlotConfig.getAdType() == AdType.SPLASH){
        //检测广告平台
        if(adSlotConfig.getPlatform() == AdPlatform.PANGLE){
          try{
            jsonObject.put("bu_splash",adSlotConfig.getAdUnitId());
          }catch (JSONException e){
            e.printStackTrace();
          }
        }else if(adSlotConfig.getPlatform() == AdPlatform.GroMore){
          try{
            jsonObject.put("m_splash",adSlotConfig.getAdUnitId());
          }catch (JSONException e){
            e.printStackTrace();
          }
        }else if(adSlotConfig.getPlatform() == AdPlatform.AT){
          try{
            jsonObject.put("at_splash",adSlotConfig.getAdUnitId());
          }catch (JSONException e){
            e.printStackTrace();
          }
        }


      }

    }
    //重新调用存储
    PrefsHelper.getInstance(application).put("splash_data",jsonObject.toString());
  }
  /**
   * Waiters for gameUuid, drained only by a successful gameUuid response.
   */
  private final ArrayList<GameUuidListener> loginListeners = new ArrayList<>();

  /**
   * 注册生命周期
   * @param app
   */
  private void registerLifecycleCallbacks(Application app){
    Log.d("Pangle_as","注册生命周期");
    // ActivityMonitor is given the activity on both create and resume, so it holds the latest
    // created or resumed one. Resume and pause are also forwarded to ZDSdk and JsSdkFacade.
    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("Pangle_as","给Activity赋值2");
        ActivityMonitor.getInstance().setActivity(activity);
      }

      @Override
      public void onActivityStarted(Activity activity) {

      }

      @Override
      public void onActivityResumed(Activity activity) {
        ZDSdk.onResume(activity);

        ActivityMonitor.getInstance().setActivity(activity);
        JsSdkFacade.onResume(activity);
      }

      @Override
      public void onActivityPaused(Activity activity) {
        ZDSdk.onPause(activity);

        JsSdkFacade.onPause(activity);
      }

      @Override
      public void onActivityStopped(Activity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  /**
   * 请求对应的gameUuid
   */
  public void start(){
    // Only the first call has effect. With the config already loaded it starts analytics and the
    // uuid request now. Otherwise the config callback does analytics, and parseAdConfig requests
    // the uuid only when zs_app_name is present.
    synchronized (this){
      if(startRequested){
        return;
      }
      if(configLoaded){
        initAnalyticsSdks();
        requestGameUuid(0);
      }
      startRequested = true;
    }
  }
  /**
   * what 0 retries the ad config request, and what 1 retries the gameUuid request. Each call
   * creates its own Timer, which its task cancels so that its thread ends.
   */
  private void scheduleRetry(int what, int retryCount){
    // The delay is retryCount seconds, so attempt 4 waits 4000 ms.
    final Timer timer = new Timer();
    timer.schedule(new TimerTask(){
      @Override
      public void run() {
        // Cancelling first ends the timer's thread once this run returns. The request below starts
        // on that timer thread.
        timer.cancel();
        if(what==0){
          requestAdConfig(retryCount);
        }else if(what==1){
          requestGameUuid(retryCount);
        }
      }
    },retryCount * 1000L);
  }
  /**
   * Set only in the config callback.
   */
  private boolean configLoaded;
  /**
   * Set only by start().
   */
  private boolean startRequested;
  private String gameUuid;
  public void whenSdkLoaded(SdkLoadResult l){
    // A null listener is ignored. A ready state calls the listener right away while this monitor
    // is held, otherwise it is queued.
    synchronized (this){
      if(l == null){
        return;
      }
      if(configLoaded){
        l.complete();
      }else{
        sdkLoadResults.add(l);
      }
    }
  }
  public void whenAppLoaded(AppLoadResult l){
    synchronized (this){
      if(l == null){
        return;
      }
      if(appReady){
        l.onInit();
      }else{
        appLoadResults.add(l);
      }
    }
  }
  public void whenGameUuidReady(GameUuidListener l){
    synchronized (this){
      if(l == null){
        return;
      }
      // Any non-empty value counts as ready, including a cached uuid loaded at the start of
      // requestGameUuid.
      if(TextUtils.isEmpty(gameUuid)){
        loginListeners.add(l);
      }else{
        l.onResult(gameUuid);
      }
    }
  }
  public void whenGameLoaded(GameLoadResult l){
    synchronized (this){
      if(l == null){
        return;
      }
      if(gameReady){
        l.onInit();
      }else{
        gameLoadResults.add(l);
      }
    }
  }
  private void initAdSdk(){
    ZUSdk.initSdk(application, new ZUConfig.Builder()
        .setAppId(appId)
        .setDebug(debug)
        .build());
  }

  private void initAnalyticsSdks(){
    ZTSdk.initSdk(application,new ZTConfig.Builder()
        .setAppId("")
        .setDebug(debug)
        .setChannel(channel)
        .build());
    // reportConfig comes from app_config in the ad config answer, and only the value 0 starts
    // ZDSdk.
    if(DmpConstants.reportConfig == 0){
      ZDSdk.initSdk(application,new ZDConfig.Builder()
          .setAppId(appId)
          .setChannel(channel)
          .setDebug(debug)
          .build());
    }
  }
  public void reportEvent(String errorMark, String errorMsg) {
    // Fields not yet filled, such as appName before the config answer or gameUuid before login,
    // are printed as "null" by String.format.
    String info = String.format(Locale.getDefault(),"appName=%s,channel=%s,sdkVersion=%s,uuid=%s,info=%s",appName,channel,getSdkVersion(),gameUuid,errorMsg);
    HttpRequest.Builder builder = new HttpRequest.Builder();
    builder.setUrl("https://track.example/?s=Eventalarm.report");
    builder.addParam("title", errorMark);
    builder.addParam("info", info);
    HttpRequest httpRequest = builder.build();
    // Sent with no callback, so the result is not checked and there is no retry.
    HttpClient.getInstance().send(application, httpRequest, null);
  }
  public void reportStats(HashMap<String,Object> statParams){
    // Dropped silently until a gameUuid is known. Nothing is queued for later.
    if(TextUtils.isEmpty(gameUuid)){
      return;
    }
    //上报
    HttpRequest.Builder builder = new HttpRequest.Builder();
    builder.setUrl("https://stats.example/report");
    builder.setMethod(HttpRequest.GET);
    builder.addParam("app",appName);
    builder.addParam("channel",channel);
    builder.addParam("gameUuid",gameUuid);
    // statParams are added after app, channel and gameUuid. The result is only logged, with no
    // retry.
    builder.addParams(statParams);
    HttpRequest httpRequest = builder.build();
    HttpClient.getInstance().send(application, httpRequest, new HttpCallback(){
      @Override
      public void onSuccess(Object data) {
        SdkLogger.getInstance().info("上报成功");
      }

      @Override
      public void fail(int errCode, String errMsg) {
        SdkLogger.getInstance().info("上报失败");
      }
    });
  }
}
