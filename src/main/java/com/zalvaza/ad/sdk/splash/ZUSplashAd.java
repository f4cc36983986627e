/*
 * Builds and drives one splash ad slot that is backed by several platform splash ad objects. The
 * constructor posts init to the activity's UI thread. init reads the SPLASH configs for the slot's
 * ad unit id, builds one platform ad for each supported config, and then calls the base init. show
 * plays only currentAd. Close events from the platform ads come back through this object to the
 * caller's listener.
 */
package com.zalvaza.ad.sdk.splash;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.SplashAd;
import com.zalvaza.sdk.at.AtSplashAd;
import com.zalvaza.sdk.gromore.GroMoreSplashAd;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.model.AdPlatform;
import com.zalvaza.sdk.model.AdSlotConfig;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.pangle.PangleSplashAd;
import com.zalvaza.sdk.tradplus.TradPlusSplashAd;

import java.util.ArrayList;

public class ZUSplashAd extends BaseZUAd<SplashAd, ZUSplashAdListener> implements ZUSplashAdListener {

    public ZUSplashAd(Activity activity, ZUAdSlot slot, ZUSplashAdListener listener) {
        super(activity, slot, listener);
        Log.d("zalvaza_app_print", "ZUSplashAd构造函数");
        // The platform ads are built on the UI thread after the constructor returns, so no ad
        // exists right after construction.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    public void onClose(boolean isCompleted) {
        // With a null listener the close event is dropped.
        if (listener != null) {
            listener.onClose(isCompleted);
        }
    }

    public void show() {
        // Unlike the rewarded slot, a show call with no current ad reports nothing and just
        // returns.
        if (currentAd == null) {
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
        Log.d("zalvaza_app_print", "ZUSplashAd init");
        ArrayList<AdSlotConfig> list = AdManager.getAdConfigs(new AdType[]{AdType.SPLASH}, this.slot.adUnitId);
        this.configs = AdManager.splashPlatforms;

        for (int i = 0; i < list.size(); i++) {
            AdSlotConfig config = list.get(i);
            // Each config works on its own clone of the slot, so rewriting adUnitId does not
            // change this.slot.
            ZUAdSlot adSlot = (ZUAdSlot) slot.clone();
            adSlot.adUnitId = config.getAdUnitId();

            SplashAd uSplashAd = null;
            // Only PANGLE, GroMore, AT and TradPlus configs yield an ad; any other platform is
            // skipped.
            if (config.getPlatform() == AdPlatform.PANGLE) {
                uSplashAd = new PangleSplashAd(activity, adSlot, this);
            } else if (config.getPlatform() == AdPlatform.GroMore) {
                uSplashAd = new GroMoreSplashAd(activity, adSlot, this);
            } else if (AdPlatform.AT == config.getPlatform()) {
                uSplashAd = new AtSplashAd(activity, adSlot, this);
            } else if (AdPlatform.TradPlus == config.getPlatform()) {
                uSplashAd = new TradPlusSplashAd(activity, adSlot, this);
            }

            if (uSplashAd != null) {
                ads.add(uSplashAd);
            }
        }

        // The base init runs once every supported config has been turned into an ad in ads.
        super.init();
    }
}
