/*
 * Interstitial facade that creates one platform ad for each INTERSTITIAL or FULLSCREEN config
 * under the slot's unit id. Load ordering and failover are left to BaseZUAd. For Pangle and
 * GroMore, the config's ad type picks either the full-screen video class or the interstitial
 * class. The constructor posts init to the UI thread, and show is posted there too.
 */
package com.zalvaza.ad.sdk.interstitial;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.InterstitialAd;
import com.zalvaza.sdk.at.ATInterstitialAd;
import com.zalvaza.sdk.gdt.GdtInterstitialAd;
import com.zalvaza.sdk.gromore.GroMoreFullVideoAd;
import com.zalvaza.sdk.gromore.GroMoreInterstitialAd;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.model.AdPlatform;
import com.zalvaza.sdk.model.AdSlotConfig;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.pangle.PangleFullVideoAd;
import com.zalvaza.sdk.pangle.PangleInterstitialAd;
import com.zalvaza.sdk.tradplus.TradPlusInterstitialAd;

import java.util.ArrayList;

public class ZUInterstitialAd extends BaseZUAd<InterstitialAd, ZUInterstitialAdListener>
        implements ZUInterstitialAdListener {

    public ZUInterstitialAd(Activity activity, ZUAdSlot slot, ZUInterstitialAdListener listener) {
        super(activity, slot, listener);
        // ads stays empty until this runs, and a load requested earlier waits in the base class
        // for init.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    public void onClose(boolean isPalyFinish) {
        if (listener != null) {
            listener.onClose(isPalyFinish);
        }
    }

    public void show() {
        // show does nothing until a load has picked currentAd, and then shows only that ad, even
        // if other ads are loaded too.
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
        Log.d("zalvaza_app_print", "ZUBannerAd init");

        // Ads are added in the order of this list, and the base class walks them in that order
        // within each pass.
        ArrayList<AdSlotConfig> list = AdManager.getAdConfigs(new AdType[]{AdType.INTERSTITIAL, AdType.FULLSCREEN}, slot.adUnitId);
        configs = AdManager.interstitialPlatforms;
        for (int i = 0; i < list.size(); i++) {
            AdSlotConfig config = list.get(i);
            InterstitialAd ad = null;
            // A separate copy for each ad keeps each platform's unit id apart from the caller's
            // slot.
            ZUAdSlot adSlot = (ZUAdSlot) slot.clone();
            adSlot.adUnitId = config.getAdUnitId();

            if (config.getPlatform() == AdPlatform.PANGLE) {
                if (config.getAdType() == AdType.FULLSCREEN) {
                    ad = new PangleFullVideoAd(activity, adSlot, this);
                } else {
                    ad = new PangleInterstitialAd(activity, adSlot, this);
                }
            } else if (AdPlatform.GDT == config.getPlatform()) {
                ad = new GdtInterstitialAd(activity, adSlot, this);
            } else if (config.getPlatform() == AdPlatform.GroMore) {
                if (config.getAdType() == AdType.FULLSCREEN) {
                    ad = new GroMoreFullVideoAd(activity, adSlot, this);
                } else {
                    ad = new GroMoreInterstitialAd(activity, adSlot, this);
                }
            } else if (AdPlatform.AT == config.getPlatform()) {
                ad = new ATInterstitialAd(activity, adSlot, this);
            } else if (AdPlatform.TradPlus == config.getPlatform()) {
                ad = new TradPlusInterstitialAd(activity, adSlot, this);
            }

            if (ad != null) {
                ads.add(ad);
            }
        }
        // This comes last because the base init may start a pending load, and that load needs ads
        // filled.
        super.init();
    }
}
