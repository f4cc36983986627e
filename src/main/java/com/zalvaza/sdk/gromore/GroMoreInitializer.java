/*
 * Sets up the mediation SDK once through a lazily created singleton. init returns without doing
 * anything when setup already happened, the app id is empty, or the SDK class cannot be found.
 * Otherwise it builds a TTAdConfig from its arguments and the app name resource and initializes
 * the SDK. Only after that is the instance marked initialized, so an early return leaves a later
 * call free to try again.
 */
package com.zalvaza.sdk.gromore;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.zalvaza.sdk.R;

public class GroMoreInitializer {

    private static GroMoreInitializer instance;

    private boolean initialized = false;

    public static GroMoreInitializer getInstance() {
        if (null == instance) {
            instance = new GroMoreInitializer();
        }
        return instance;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public boolean isTTAdsSdkAvailable() {
        boolean packed;
        try {
            // Every Throwable from loading the class by name is caught, so a missing SDK class
            // yields false instead of an exception.
            Class.forName("com.bytedance.msdk.api.TTMediationAdSdk");
            packed = true;
        } catch (Throwable e) {
            packed = false;
        }
        return packed;
    }

    /**
     * 初始化Gromore
     *
     * @param context           上下文
     * @param appId             穿山甲平台的appID
     * @param useTextureView    是否使用TextureView
     * @param isDebug           是否开启调试日志
     */
    public void init(Context context, String appId,
                     boolean useTextureView,
                     boolean isDebug) {
        if (initialized) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        if (!isTTAdsSdkAvailable()) {
            return;
        }

        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getResources().getString(R.string.app_name))

                .usePangleTextureView(useTextureView)
                .setPangleTitleBarTheme(1)
                //Activity在后台状态可以弹出SDK内部激励广告或者Native广告的开关
                .allowPangleShowNotify(true)
                //是否在锁屏后显示插屏类型广告
                .allowPangleShowPageWhenScreenLock(true)

                //允许直接下载的网络类型
                .setPangleDirectDownloadNetworkType(new int[]{4, 1})
                .needPangleClearTaskReset()
                .openAdnTest(false)

                //Admob信息设置
                .isPanglePaid(false)//是否是Admob的付费模式

                //调试日志
                .openDebugLog(isDebug)
                .build();

        // The application context is passed rather than the caller's context, so an Activity given
        // to init is not what the SDK keeps.
        TTMediationAdSdk.initialize(context.getApplicationContext(), config);

        initialized = true;
    }
}
