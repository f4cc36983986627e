/*
 * Wraps the SDK's unified native ad as a NativeAd. createView runs the base setup, then prepares
 * the config callback and a slot whose image size comes from the slot's width and height through
 * dp2px. requestAd loads through a fresh TTUnifiedNativeAd or, while SDK config is not loaded,
 * registers the callback so configLoad calls requestAd again. A load failure and an empty result
 * both end in notifyLoadError.
 */
package com.zalvaza.sdk.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.lib.util.ZSLog;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.ad.NativeAd;
import com.zalvaza.sdk.model.AdPlatform;

import java.util.List;

/**
 * Native adapter that requests one ad, keeps the first result for priority and shows its view.
 */
public class GroMoreNativeAd extends NativeAd {

    private AdSlot adSlot;

    private TTSettingConfigCallback configCallback;

    /**
     * Set only when a load returns at least one ad; an empty result leaves the earlier value, so
     * getPriority can still report a previous ad, or 0 if there was none.
     */
    private TTNativeAd nativeAd;

    public GroMoreNativeAd(Activity activity, ZUAdSlot adSlot, ZUNativeAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    public int getPriority() {
        if (nativeAd == null) {
            return 0;
        } else {
            // eCPM string parsed and truncated toward zero, so "20.4" gives 20.
            return (int) Double.parseDouble(nativeAd.getPreEcpm());
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GroMore;
    }

    @Override
    protected void createView() {
        super.createView();

        // 2、设置初始化配置回调，配置加载完成后再请求广告
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                ZSLog.d("--> 初始化是否成功");
                requestAd();
            }
        };

        // 1、创建广告参数
        adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setAdCount(1)// 请求广告数量
                .setImageAdSize(ZSUtils.dp2px(activity, slot.width), ZSUtils.dp2px(activity, slot.height)) // 设置图片的尺寸
                .build();
    }

    @Override
    protected void requestAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            // 4、创建和加载广告
            TTUnifiedNativeAd unifiedNativeAd = new TTUnifiedNativeAd(activity, slot.adUnitId);
            // A new loader is made per request; only the chosen ad is kept in a field.
            unifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
                @Override
                public void onAdLoaded(List<TTNativeAd> ads) {
                    // A null or empty list is reported as error code -1 with message "no ad"
                    // rather than as success.
                    if (ads == null || ads.isEmpty()) {
                        notifyLoadError(-1, "no ad");
                        return;
                    }
                    nativeAd = ads.get(0);
                    // The view is added before notifyLoaded so it is already in place when load
                    // listeners run.
                    addAdView(nativeAd.getExpressView());
                    notifyLoaded();
                }

                @Override
                public void onAdLoadedFail(AdError adError) {
                    notifyLoadError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
                }
            });
        } else {
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

}
