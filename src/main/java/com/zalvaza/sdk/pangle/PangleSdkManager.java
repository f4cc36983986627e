/*
 * Holds the process-wide Pangle SDK state: one lazily created manager keeps the TTAdManager
 * returned by SDK init. Ad classes call createAdNative, which returns null until init has run with
 * a non-empty app id and the SDK classes are on the classpath.
 */
package com.zalvaza.sdk.pangle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalvaza.sdk.R;

public class PangleSdkManager {
    /**
     * Non-null only after a successful init; isInitialized and createAdNative both depend on it.
     */
    private TTAdManager adManager;
    private static PangleSdkManager sharedInstance;

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static PangleSdkManager getInstance() {
        if (sharedInstance == null) sharedInstance = new PangleSdkManager();
        return sharedInstance;
    }

    public TTAdNative createAdNative(Activity activity) {
        if (!isInitialized()) return null;
        return adManager.createAdNative(activity);
    }

    public boolean isSdkPresent() {
        // Looks the SDK class up by name so the app can run without the Pangle library; any
        // Throwable, such as a linkage error, counts as not present.
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isInitialized() {
        return adManager != null;
    }

    public void init(Context context, String appId, boolean useTextureView, boolean debug) {
        Log.d("zalvaza_app_print", "穿山甲SDK初始化");
        // Later calls do nothing once the manager exists, so the SDK is set up at most once per
        // instance.
        if (adManager != null) return;
        // A null or empty app id skips init, leaving createAdNative returning null.
        if (TextUtils.isEmpty(appId)) return;
        if (isSdkPresent()) {//是否支持穿山甲
            Log.d("zalvaza_app_print", "穿山甲SDK支持");
            // The app name passed to the SDK is read from the app_name string resource.
            adManager = TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(useTextureView) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(context.getResources().getString(R.string.app_name)) //设置app名称
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(debug) //测试阶段建议设置为true，上线前需要改成false
                    //允许直接下载的网络状态集合,这个可做成配置
                    .directDownloadNetworkType(4, 1)
                    .supportMultiProcess(true) //是否支持多进程，true支持
                    .needClearTaskReset()
                    .build());
            Log.d("zalvaza_app_print", "穿山甲SDK初始化完成adManager不为空");
        }
    }
}
