/*
 * Wraps the SDK's interstitial ad as an InterstitialAd with a square image slot sized from the
 * screen. createView prepares the config callback, the slot and the event listener. requestAd
 * creates a new TTInterstitialAd, attaches the listener and loads it; while SDK config is not
 * loaded it registers the callback instead, and configLoad calls requestAd again. Success goes to
 * notifyLoaded and failure to notifyLoadError, and show, show-failure, click and close events pass
 * through the listener to the base class.
 */
package com.zalvaza.sdk.gromore;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.lib.util.ZSLog;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.ad.InterstitialAd;
import com.zalvaza.sdk.model.AdPlatform;

public class GroMoreInterstitialAd extends InterstitialAd {

    /**
     * Replaced on each requestAd that passes the config check; null before that, which getPriority
     * maps to 0.
     */
    private TTInterstitialAd interstitialAd;

    private TTSettingConfigCallback configCallback;

    private AdSlot adSlot;

    private TTInterstitialAdListener interstitialListener;

    /**
     * Builds the listener set on each new ad in requestAd.
     */
    private void initListener() {
        interstitialListener = new TTInterstitialAdListener() {

            @Override
            public void onInterstitialShow() {
                notifyShow();
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                notifyShowError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
            }

            @Override
            public void onInterstitialAdClick() {
                notifyAdClick();
            }

            @Override
            public void onInterstitialClosed() {
                // Forwards the base shown flag as it is at the moment the ad closes.
                notifyClose(shown);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        };
    }

    public GroMoreInterstitialAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    public int getPriority() {
        if (interstitialAd == null) {
            return 0;
        } else {
            // eCPM string parsed and truncated, so "3.5" becomes 3.
            return (int) Double.parseDouble(interstitialAd.getPreEcpm());
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GroMore;
    }

    @Override
    protected void createView() {
        // 2、设置初始化配置回调，配置加载完成后再请求广告
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                ZSLog.d("--> 初始化是否成功");
                requestAd();
            }
        };

        // 横屏取屏幕高度，竖屏取屏幕宽度，再取其 80% 作为正方形广告边长
        Configuration configuration = activity.getResources().getConfiguration();
        // Example: in portrait with a screen width of 1080, 1080 × 0.8 = 864, so the slot asks for
        // an 864 × 864 image; the int cast drops fractions, so 1079 × 0.8 = 863.2 becomes 863.
        float expressViewWidth = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? ZSUtils.getScreenHeight(activity) : ZSUtils.getScreenWidth(activity);
        expressViewWidth *= 0.8f;

        // 1、创建广告参数
        adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize((int) expressViewWidth, (int) expressViewWidth)
                .build();

        initListener();
    }

    @Override
    public boolean isLoaded() {
        // Requires both the base loaded flag from onInterstitialLoad and the SDK's readiness for
        // the current ad.
        return loaded && interstitialAd.isReady();
    }

    @Override
    protected void requestAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            // 4、创建和加载广告
            interstitialAd = new TTInterstitialAd(activity, slot.adUnitId);
            // Set before loadAd so the listener is in place for every event of this ad, which is
            // why showAd passes only the activity.
            interstitialAd.setTTAdInterstitialListener(interstitialListener);
            interstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    ZSLog.d("onInterstitialLoadFail: " + adError);
                    notifyLoadError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
                }

                @Override
                public void onInterstitialLoad() {
                    ZSLog.d("onInterstitialLoad");
                    // Loaded is reported on the load callback itself; unlike the full-screen video
                    // adapter, this one does not wait for a cache event.
                    notifyLoaded();
                }
            });
        } else {
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd() {
        super.showAd();
        interstitialAd.showAd(activity);
    }

}
