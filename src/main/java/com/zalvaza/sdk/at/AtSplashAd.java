/*
 * Splash for the AT network that needs no separate show call: onAdLoaded reports loaded and at
 * once renders the ad into container. On close the container is emptied and the listener always
 * gets true, since the value is a constant. requestAd starts the load.
 */
package com.zalvaza.sdk.at;

import android.app.Activity;

import com.anythink.core.api.ATAdListener;
import com.anythink.core.api.ATSplash;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.ad.SplashAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Splash adapter; like the Pangle splash it shows itself in the container as soon as it loads.
 */
public class AtSplashAd extends SplashAd {
    private ATSplash splashAd;

    public AtSplashAd(Activity activity, ZUAdSlot slot, ZUSplashAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.AT;
    }

    @Override public int getPriority() {
        return 0;
    }

    @Override protected void createView() {
        super.createView();
        splashAd = new ATSplash(activity, slot.adUnitId);
        splashAd.setAdListener(new ATAdListener() {
            @Override public void onAdLoaded() {
                notifyLoaded();
                // Shown right after the loaded callback, so the listener hears onLoaded before the
                // splash appears.
                showAd();
            }

            @Override public void onAdLoadFailed(int code, String message) {
                notifyLoadError(code, message);
            }

            @Override public void onAdShow() {
                notifyShow();
            }

            @Override public void onAdClick() {
                notifyAdClick();
            }

            @Override public void onReward() {

            }

            @Override public void onAdClose() {
                // Views are removed first, so the container is already empty when the listener
                // hears the close.
                container.removeAllViews();
                notifyClose(true);
            }
        });
    }

    @Override protected void requestAd() {
        splashAd.load();
    }

    @Override protected void showAd() {
        // Renders into the base container rather than over the Activity.
        splashAd.show(container);
    }
}
