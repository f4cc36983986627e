/*
 * Banner for the AT network. createView runs the base setup, then builds an ATAd for slot.adUnitId
 * whose load, load failure, show and click events go to the shared notify methods; reward and
 * close are dropped. requestAd only calls load. showAd adds the ad's view and then calls show.
 */
package com.zalvaza.sdk.at;

import android.app.Activity;

import com.anythink.core.api.ATAd;
import com.anythink.core.api.ATAdListener;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.sdk.ad.BannerAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Banner adapter that wraps an AT ad and forwards its callbacks to the BannerAd notify methods.
 */
public class ATBannerAd extends BannerAd {
    private ATAd bannerAd;

    public ATBannerAd(Activity activity, ZUAdSlot slot, ZUBannerAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.AT;
    }

    @Override public int getPriority() {
        // Priority 0, the same value every AT adapter here returns.
        return 0;
    }

    @Override protected void createView() {
        // Base setup runs first; the interstitial and rewarded adapters build their ad without
        // this call.
        super.createView();
        bannerAd = new ATAd(activity, slot.adUnitId);
        bannerAd.setAdListener(new ATAdListener() {
            @Override public void onAdLoaded() {
                notifyLoaded();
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

            // Banners earn no reward; the event is ignored.
            @Override public void onReward() {

            }

            // Close events from the AT banner are not forwarded to the listener.
            @Override public void onAdClose() {

            }
        });
    }

    @Override protected void requestAd() {
        bannerAd.load();
    }

    @Override protected void showAd() {
        // The view is put back on every show, since hide() clears the container.
        addAdView(bannerAd.getView());
        bannerAd.show();
    }
}
