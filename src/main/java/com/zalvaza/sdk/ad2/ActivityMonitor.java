/*
 * A lazily created shared instance keeps a registry of ad objects and forwards create, load, show,
 * hide, move and remove calls to them. Banners and native ads are keyed by generated integer ids,
 * and interstitials and rewarded videos by ad unit id. Each ad is built against the Activity last
 * passed to setActivity, so that call must come before any create call. Banner and native loads
 * mark their id as pending, and the listener shows the ad when loading finishes unless a hide call
 * cleared the mark first. Interstitial and rewarded listeners retry one failed load and start the
 * next load as soon as an ad shows.
 */
package com.zalvaza.sdk.ad2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAd;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAd;
import com.zalvaza.ad.sdk.natived.ZUNativeAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityMonitor {
    @SuppressLint("StaticFieldLeak")
    private static ActivityMonitor instance;
    /**
     * Incremented before use, so the first banner id is 1. Ids are never reused, so a removed
     * banner's id misses every later lookup.
     */
    private int bannerIdCounter = 0;
    private final HashMap<Integer, ZUBannerAd> banners = new HashMap<>();
    /**
     * Ids whose load was requested through loadBanner and whose banner should appear once loading
     * finishes. hideBanner and the listener's onLoaded take ids out.
     */
    private final ArrayList<Integer> pendingBannerIds = new ArrayList<>();
    private Activity activity;
    private final HashMap<String, ZUInterstitialAd> interstitials = new HashMap<>();
    private final HashMap<String, ZURewardedVideoAd> rewardedVideos = new HashMap<>();
    /**
     * The last userId each rewarded video was built with. createRewardedVideo compares against it
     * to decide whether the existing ad can be kept.
     */
    private final HashMap<String, String> userIds = new HashMap<>();
    private final HashMap<Integer, ZUNativeAd> nativeAds = new HashMap<>();
    /**
     * Plays the same role for native ads as pendingBannerIds does for banners.
     */
    private final ArrayList<Integer> pendingNativeIds = new ArrayList<>();
    private int nativeIdCounter = 0;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static ActivityMonitor getInstance() {
        if (instance == null) {
            instance = new ActivityMonitor();
        }
        return instance;
    }

    /**
     * Only ads created after this call use the new Activity. Existing ads keep the one they were
     * built with.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    //--------------- banner  ----------------

    private class BannerListener extends AdEventListener {
        /**
         * Type 1 and the bridge id are passed up. slotId is how onLoaded finds this banner again
         * in banners.
         */
        public BannerListener(int slotId) {
            super(1, slotId);
        }

        @Override
        public void onLoaded() {
            super.onLoaded();
            // The banner is shown only if loadBanner's pending mark is still present, so a banner
            // hidden while loading stays hidden. The mark is then removed, so a later load that
            // loadBanner did not request does not show it.
            if (pendingBannerIds.contains(this.slotId)) {
                ZUBannerAd bannerAd = banners.get(this.slotId);
                if (bannerAd != null) {
                    bannerAd.show();
                }
                // The cast selects remove(Object), which removes the id value rather than the
                // element at that index.
                pendingBannerIds.remove((Integer) this.slotId);
            }
        }
    }

    /**
     * Returns the new bridge id, for example 1 on the first call and 2 on the second. Position and
     * size are fixed into the slot at creation.
     */
    public int createBanner(String adUnitId, int reserved, int left, int top, int width, int height) {
        bannerIdCounter++;
        ZUAdSlot slot = new ZUAdSlot.Builder().setAdUnitId(adUnitId)
                .setLeft(left).setTop(top).setWidth(width).setHeight(height).build();
        ZUBannerAd banner = new ZUBannerAd(activity, slot, new BannerListener(bannerIdCounter));
        banners.put(bannerIdCounter, banner);
        return bannerIdCounter;
    }

    public void loadBanner(int bridgeId) {
        ZUBannerAd bannerAd = banners.get(bridgeId);
        if (bannerAd == null) return;
        // The id is marked pending before load starts, so the mark is already there even if the
        // listener runs before load returns.
        pendingBannerIds.add(bridgeId);
        bannerAd.load();
    }

    public void hideBanner(int bridgeId) {
        ZUBannerAd bannerAd = banners.get(bridgeId);
        if (bannerAd == null) return;
        // The mark is cleared before hiding, so a load still in progress finishes without showing
        // the banner.
        pendingBannerIds.remove((Integer) bridgeId);
        bannerAd.hide();
    }

    public void setBannerTop(int bridgeId, int top) {
        ZUBannerAd bannerAd = banners.get(bridgeId);
        if (bannerAd == null) return;
        bannerAd.setTop(top);
    }

    public void setBannerLeft(int bridgeId, int left) {
        ZUBannerAd bannerAd = banners.get(bridgeId);
        if (bannerAd == null) return;
        bannerAd.setLeft(left);
    }

    public void removeBanner(int bridgeId) {
        // The banner is hidden as its map entry is removed, so a shown one leaves the screen.
        ZUBannerAd bannerAd = banners.remove(bridgeId);
        if (bannerAd == null) return;
        bannerAd.hide();
    }

    // -------------- interstitial -----------------

    private class RewardListener extends AdEventListener {
        /**
         * The ad this listener reloads. The create methods set it right after construction,
         * because the ad needs the listener in its own constructor.
         */
        private BaseZUAd ad;
        /**
         * True after one automatic reload of a failed load.
         */
        private boolean retried;

        /**
         * adUnitId goes to the base constructor, which does not keep it, so slotId stays 0 for
         * these listeners.
         */
        public RewardListener(int type, String adUnitId) {
            super(type, adUnitId);
        }

        public void setAd(BaseZUAd ad) {
            this.ad = ad;
        }

        @Override
        public void onClose(boolean result) {
            Log.d("zalvaza_app_print", "AdManager RewardListener onClose:" + result);
            super.onClose(result);
        }

        @Override
        public void onLoadError(int code, String error) {
            super.onLoadError(code, error);
            // For example, the first error reloads and sets retried. If that reload also fails,
            // the flag is cleared and no further reload happens, so the next failure cycle again
            // gets exactly one retry.
            if (retried) {
                retried = false;
            } else {
                retried = true;
                if (ad != null) {
                    ad.load();
                }
            }
        }

        @Override
        public void onLoaded() {
            // A successful load resets the flag, so a later failure gets its retry.
            retried = false;
            super.onLoaded();
        }

        @Override
        public void onShow() {
            // ad is used here without a null check, so setAd must already have run. Both create
            // methods call it right after construction.
            ad.getPreEcpm();
            super.onShow();
            // The next ad starts loading as soon as one is shown, so a later show call can find
            // one ready.
            ad.load();
        }
    }

    /**
     * There is one interstitial per ad unit id. Repeat calls keep the existing ad and its
     * listener.
     */
    public void createInterstitial(String adUnitId) {
        ZUInterstitialAd interstitialAd = interstitials.get(adUnitId);
        if (interstitialAd != null) return;
        ZUAdSlot slot = new ZUAdSlot.Builder().setAdUnitId(adUnitId).build();
        RewardListener listener = new RewardListener(2, adUnitId);
        interstitialAd = new ZUInterstitialAd(activity, slot, listener);
        listener.setAd(interstitialAd);
        interstitials.put(adUnitId, interstitialAd);
    }

    public void loadInterstitial(String adUnitId) {
        Log.d("zalvaza_app_print", "AdManager loadInterstitialAd");
        ZUInterstitialAd interstitialAd = interstitials.get(adUnitId);
        if (interstitialAd == null) return;
        interstitialAd.load();
    }

    public void showInterstitial(String adUnitId) {
        ZUInterstitialAd interstitialAd = interstitials.get(adUnitId);
        if (interstitialAd == null) return;
        interstitialAd.show();
    }

    public void removeInterstitial(String adUnitId) {
        // Only the map entry is dropped. A later createInterstitial builds a fresh ad.
        interstitials.remove(adUnitId);
    }

    // -------------- rewarded video -----------------

    public void createRewardedVideo(String adUnitId, String userId) {
        // An existing ad is kept when userId is empty or unchanged; otherwise a new ad replaces
        // the entry. For example, create("u","a") builds an ad, create("u","a") or create("u","")
        // returns early, and create("u","b") builds a new ad and records "b".
        ZURewardedVideoAd rewardedVideoAd = this.rewardedVideos.get(adUnitId);
        if (rewardedVideoAd != null) {
            if (TextUtils.isEmpty(userId) || userId.equals(userIds.get(adUnitId))) {
                // 现有的rewardedVideoAd 无需修改
                return;
            }
        }
        // First-time creation also records the userId, even an empty one.
        userIds.put(adUnitId, userId);
        ZUAdSlot.Builder slotBuilder = new ZUAdSlot.Builder().setAdUnitId(adUnitId)
                .setUserId(userId);
        ZUAdSlot slot = slotBuilder.build();
        RewardListener listener = new RewardListener(3, adUnitId);
        rewardedVideoAd = new ZURewardedVideoAd(activity, slot, listener);
        listener.setAd(rewardedVideoAd);
        rewardedVideos.put(adUnitId, rewardedVideoAd);
    }

    public void loadRewardedVideo(String adUnitId) {
        ZURewardedVideoAd rewardedVideo = this.rewardedVideos.get(adUnitId);
        if (rewardedVideo == null) return;
        rewardedVideo.load();
    }

    public void showRewardedVideo(String adUnitId) {
        ZURewardedVideoAd rewardedVideo = this.rewardedVideos.get(adUnitId);
        if (rewardedVideo == null) return;
        rewardedVideo.show();
    }

    public void removeRewardedVideo(String adUnitId) {
        rewardedVideos.remove(adUnitId);
    }

    // -------------- native ---------------

    private class NativeListener extends AdEventListener {
        public NativeListener(int slotId) {
            // Mirrors BannerListener with type 4, using nativeAds and pendingNativeIds.
            super(4, slotId);
        }

        @Override
        public void onLoaded() {
            super.onLoaded();
            if (pendingNativeIds.contains(this.slotId)) {
                ZUNativeAd nativeAd = nativeAds.get(this.slotId);
                if (nativeAd != null) {
                    nativeAd.show();
                }
                pendingNativeIds.remove((Integer) this.slotId);
            }
        }
    }

    /**
     * Native ids come from their own counter, so banner id 1 and native id 1 can both exist and
     * refer to different ads.
     */
    public int createNativeAd(String adUnitId, int left, int top, int width, int height) {
        nativeIdCounter++;
        ZUAdSlot slot = new ZUAdSlot.Builder().setAdUnitId(adUnitId)
                .setLeft(left).setTop(top).setWidth(width).setHeight(height).build();
        ZUNativeAd nativeAd = new ZUNativeAd(activity, slot, new NativeListener(nativeIdCounter));
        nativeAds.put(nativeIdCounter, nativeAd);
        return nativeIdCounter;
    }

    public void loadNativeAd(int bridgeId) {
        ZUNativeAd nativeAd = nativeAds.get(bridgeId);
        if (nativeAd == null) return;
        pendingNativeIds.add(bridgeId);
        nativeAd.load();
    }

    public void hideNativeAd(int bridgeId) {
        ZUNativeAd nativeAd = nativeAds.get(bridgeId);
        if (nativeAd == null) return;
        // With the mark cleared, the reload below fetches a fresh ad that stays hidden. It appears
        // only after loadNativeAd marks the id and loads again.
        pendingNativeIds.remove((Integer)bridgeId);
        nativeAd.hide();
        nativeAd.load();
    }

    public void setNativeTop(int bridgeId, int top) {
        ZUNativeAd nativeAd = nativeAds.get(bridgeId);
        if (nativeAd == null) return;
        nativeAd.setTop(top);
    }

    public void setNativeLeft(int bridgeId, int left) {
        ZUNativeAd nativeAd = nativeAds.get(bridgeId);
        if (nativeAd == null) return;
        nativeAd.setLeft(left);
    }

    public void removeNativeAd(int bridgeId) {
        // The entry is removed from the map and then the ad is hidden, the same as in
        // removeBanner.
        ZUNativeAd nativeAd = nativeAds.remove(bridgeId);
        if (nativeAd == null) return;
        nativeAd.hide();
    }

    /**
     * Uses the Activity passed in rather than the stored one, and keeps no reference to the splash
     * ad. Its listener only writes log lines and sends nothing to the bridge.
     */
    public void showSplashAd(String adUnitId, Activity context) {
        ZUAdSlot slot = new ZUAdSlot.Builder().setAdUnitId(adUnitId).build();
        ZUSplashAdListener adListener = new ZUSplashAdListener() {
            @Override
            public void onAdClick() {
                Log.d("zalvaza_app_print", "开屏onAdClick");
            }

            @Override
            public void onClose(boolean result) {
                Log.d("zalvaza_app_print", "开屏onClose");
            }

            @Override
            public void onLoadError(int code, String error) {
                Log.d("zalvaza_app_print", "开屏onLoadError:" + error);
            }

            @Override
            public void onLoaded() {
                Log.d("zalvaza_app_print", "开屏onLoaded");
            }

            @Override
            public void onShow() {
                Log.d("zalvaza_app_print", "开屏onShow");
            }

            @Override
            public void onShowError(int code, String error) {
                Log.d("zalvaza_app_print", "开屏onShowError:" + error);
            }
        };
        ZUSplashAd splashAd = new ZUSplashAd(context, slot, adListener);
        splashAd.load();
    }
}
