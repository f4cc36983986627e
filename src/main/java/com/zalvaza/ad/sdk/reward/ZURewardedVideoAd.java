/*
 * Builds and drives one rewarded video slot that is backed by several platform ad objects. The
 * constructor posts init to the activity's UI thread. init reads the REWARDED_VIDEO configs for
 * the slot's ad unit id, builds one platform ad for each supported config, and then calls the base
 * init. show plays only currentAd, on the UI thread. Because this object is the listener of each
 * platform ad, their close events pass through onClose to the caller's listener.
 */
package com.zalvaza.ad.sdk.reward;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.at.AtRewardedAd;
import com.zalvaza.sdk.gdt.GdtRewardedAd;
import com.zalvaza.sdk.gromore.GroMoreRewardAd;
import com.zalvaza.sdk.kw.KwRewardedAd;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.model.AdPlatform;
import com.zalvaza.sdk.model.AdSlotConfig;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.pangle.PangleRewardVideoAd;
import com.zalvaza.sdk.tradplus.TradPlusRewardedAd;

import java.util.ArrayList;

public class ZURewardedVideoAd extends BaseZUAd<RewardedVideoAd, ZURewardedVideoAdListener> implements ZURewardedVideoAdListener {

    public ZURewardedVideoAd(Activity activity, ZUAdSlot slot, ZURewardedVideoAdListener listener) {
        super(activity, slot, listener);

        // init is posted rather than called directly, so platform ads are built on the UI thread
        // and only after the constructor has returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    public void onClose(boolean isComplete) {
        Log.d("zalvaza_app_print", "ZURewardVudeoAd onClose:" + isComplete);
        if (listener != null) {
            listener.onClose(isComplete);
        }
    }

    public void show() {
        // If show is called before any ad is ready, the caller is told through onShowError with
        // code -1 instead of the call failing silently.
        if (currentAd == null) {
            onShowError(-1, "请先加载广告");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentAd.show();
            }
        });
    }


    @Override
    protected void init() {
        ArrayList<AdSlotConfig> list = AdManager.getAdConfigs(new AdType[]{AdType.REWARDED_VIDEO}, this.slot.adUnitId);
        this.configs = AdManager.rewardedVideoPlatforms;

        for (int i = 0; i < list.size(); i++) {
            AdSlotConfig config = list.get(i);
            // Each config gets a clone of the slot, so setting its adUnitId leaves this.slot
            // unchanged for the next config.
            ZUAdSlot adSlot = (ZUAdSlot) slot.clone();
            adSlot.adUnitId = config.getAdUnitId();

            RewardedVideoAd uRewardedVideoAd = null;
            // Only the PANGLE, GDT, KW, GroMore, AT and TradPlus platforms yield an ad; configs
            // for any other platform leave the ad null and are skipped.
            if (config.getPlatform() == AdPlatform.PANGLE) {
                uRewardedVideoAd = new PangleRewardVideoAd(activity, adSlot, this);
            } else if (config.getPlatform() == AdPlatform.GDT) {
                uRewardedVideoAd = new GdtRewardedAd(activity, adSlot, this);
            } else if (config.getPlatform() == AdPlatform.KW) {
                uRewardedVideoAd = new KwRewardedAd(activity, adSlot, this);
            } else if (config.getPlatform() == AdPlatform.GroMore) {
                uRewardedVideoAd = new GroMoreRewardAd(activity, adSlot, this);
            } else if (AdPlatform.AT == config.getPlatform()) {
                uRewardedVideoAd = new AtRewardedAd(activity, adSlot, this);
            } else if (AdPlatform.TradPlus == config.getPlatform()) {
                uRewardedVideoAd = new TradPlusRewardedAd(activity, adSlot, this);
            }

            if (uRewardedVideoAd != null) {
                ads.add(uRewardedVideoAd);
            }
        }

        // The base init runs after ads holds every platform ad built for this slot.
        super.init();
    }
}
