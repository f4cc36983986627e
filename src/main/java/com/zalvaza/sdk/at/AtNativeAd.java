/*
 * Native ad for the AT network, built like the banner. The base createView runs, then an ATAd for
 * slot.adUnitId forwards load, failure, show and click to the notify methods, while reward and
 * close are ignored. requestAd starts the load. Unlike the full-screen adapters, showAd does not
 * call the base showAd; it adds the ad's view and then shows it.
 */
package com.zalvaza.sdk.at;

import android.app.Activity;

import com.anythink.core.api.ATAd;
import com.anythink.core.api.ATAdListener;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.sdk.ad.NativeAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Native adapter that wraps an AT ad; its view is put in the container when the ad is shown.
 */
public class AtNativeAd extends NativeAd {
    private ATAd nativeAd;

    public AtNativeAd(Activity activity, ZUAdSlot slot, ZUNativeAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.AT;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    protected void createView() {
        // Base view setup runs before the AT ad exists.
        super.createView();
        nativeAd = new ATAd(activity, slot.adUnitId);
        nativeAd.setAdListener(new ATAdListener() {
            @Override
            public void onAdLoaded() {
                notifyLoaded();
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                notifyLoadError(code, message);
            }

            @Override
            public void onAdShow() {
                notifyShow();
            }

            @Override
            public void onAdClick() {
                notifyAdClick();
            }

            // Native ads earn no reward; nothing is forwarded.
            @Override
            public void onReward() {

            }

            @Override
            public void onAdClose() {

            }
        });
    }

    @Override
    protected void requestAd() {
        nativeAd.load();
    }

    @Override
    public void showAd() {
        // The view is added before show, so the ad is displayed inside the container.
        addAdView(nativeAd.getView());
        nativeAd.show();
    }
}
