/*
 * Wraps the SDK's splash ad as a SplashAd that displays itself as soon as it loads. createView
 * runs the base setup, then builds the listener and a slot with a fixed 1080 × 1920 image size.
 * requestAd attaches the listener and loads with a timeout of 3000; on success it calls
 * notifyLoaded and then showAd, which puts the ad into the container. Unlike the other adapters
 * here, requestAd does not check whether SDK config has loaded and registers no config callback.
 */
package com.zalvaza.sdk.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.ad.SplashAd;
import com.zalvaza.sdk.model.AdPlatform;

public class GroMoreSplashAd extends SplashAd {

    /**
     * Replaced on every requestAd call; null before the first one, which getPriority maps to 0.
     */
    private TTSplashAd splashAd;

    private AdSlot adSlot;

    private TTSplashAdListener splashListener;

    private void initListener() {
        splashListener = new TTSplashAdListener() {
            @Override
            public void onAdShow() {
                notifyShow();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                notifyShowError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
            }

            @Override
            public void onAdClicked() {
                notifyAdClick();
            }

            @Override
            public void onAdSkip() {
                // Skip and dismiss both close with true, so every splash close this listener
                // reports counts as shown.
                notifyClose(true);
            }

            @Override
            public void onAdDismiss() {
                notifyClose(true);
            }
        };
    }

    public GroMoreSplashAd(Activity activity, ZUAdSlot adSlot, ZUSplashAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    public int getPriority() {
        if (splashAd == null) {
            return 0;
        } else {
            // Truncated eCPM, so "7.2" gives 7.
            return (int) Double.parseDouble(splashAd.getPreEcpm());
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GroMore;
    }

    @Override
    protected void createView() {
        super.createView();

        initListener();

        // 1、创建广告参数
        adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();
    }

    @Override
    protected void requestAd() {
        // 4、创建和加载广告
        splashAd = new TTSplashAd(activity, slot.adUnitId);
        splashAd.setTTAdSplashListener(splashListener);
        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                notifyLoaded();
                // Shown as soon as it loads, as the Pangle splash does; callers do not call showAd.
                showAd();
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                notifyLoadError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is reported like a load failure, with code -1 and the callback's name
                // as its message.
                notifyLoadError(-1, "onAdLoadTimeout");
            }
        }, 3000);
    }

    @Override
    protected void showAd() {
        splashAd.showAd(container);
    }
}
