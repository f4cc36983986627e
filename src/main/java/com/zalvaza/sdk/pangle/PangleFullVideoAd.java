/*
 * Loads and shows one Pangle full-screen video through the InterstitialAd base. createView builds
 * the AdSlot from the slot's unit id and the current screen orientation. requestAd loads the ad,
 * stores it and binds its interaction listener, and showAd hands the stored ad to Pangle. showAd
 * relies on the ad that the load callback stored.
 */
package com.zalvaza.sdk.pangle;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.sdk.ad.InterstitialAd;
import com.zalvaza.sdk.model.AdPlatform;

//穿山甲全屏视频广告
public class PangleFullVideoAd extends InterstitialAd {
    private AdSlot adSlot;
    private TTFullScreenVideoAd fullScreenVideoAd;

    public PangleFullVideoAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    protected void createView() {
        // The orientation is read once, when the slot is built, so a later rotation does not
        // change the ad that is requested.
        Configuration configuration = activity.getResources().getConfiguration();
        adSlot = new AdSlot.Builder()
                .setCodeId(slot.adUnitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(configuration.orientation)
                .build();
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.PANGLE;
    }

    @Override
    protected void requestAd() {
        PangleSdkManager.getInstance().createAdNative(activity)
                .loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        notifyLoadError(code, message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The ad is kept for showAd, and its listener is bound now so that events
                        // raised while it shows reach the base class.
                        fullScreenVideoAd = ad;
                        bindInteractionListener(ad);
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        // As for the rewarded video, loaded is reported once the video is cached.
                        notifyLoaded();
                    }
                });
    }

    private void bindInteractionListener(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyShow();
            }

            @Override
            public void onAdVideoBarClick() {
                notifyAdClick();
            }

            @Override
            public void onAdClose() {
                // Passes the inherited shown flag along with the close.
                notifyClose(shown);
            }

            // Completion and skipping are not reported; only show, click and close reach the
            // listener.
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    @Override
    public void showAd() {
        // The base showAd runs first, then Pangle shows the video over the activity.
        super.showAd();
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
