/*
 * Banner facade that creates one platform banner for each BANNER config found under the slot's
 * unit id, and leaves loading and failover to BaseZUAd. The constructor posts init to the UI
 * thread, so ads is empty until that runs. show, hide and position changes are also posted to the
 * UI thread. show and hide act on the ad picked by the last load, and position changes act on
 * every ad.
 */
package com.zalvaza.ad.sdk.banner;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.BannerAd;
import com.zalvaza.sdk.at.ATBannerAd;
import com.zalvaza.sdk.gromore.GroMoreBannerAd;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.model.AdPlatform;
import com.zalvaza.sdk.model.AdSlotConfig;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.pangle.PangleBannerAd;
import com.zalvaza.sdk.tradplus.TradPlusBannerAd;

import java.util.ArrayList;

public class ZUBannerAd extends BaseZUAd<BannerAd, ZUBannerAdListener>
        implements ZUBannerAdListener {

    public ZUBannerAd(Activity activity, ZUAdSlot slot, ZUBannerAdListener listener) {
        super(activity, slot, listener);
        // init must run on the UI thread. Until it does, BaseZUAd.load only sets the loading flag
        // and waits for init to start the load.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });

    }

    public void hide() {
        Log.d("zalvaza_app_print", "ZUBannerAd hide");
        // Nothing is hidden or shown until a load has picked currentAd.
        if (currentAd == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentAd.hide();
            }
        });
    }

    @Override
    public void onResize(int width, int height) {
        Log.d("zalvaza_app_print", "ZUBannerAd onResize");
        if (listener != null) {
            listener.onResize(width, height);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        Log.d("zalvaza_app_print", "ZUBannerAd onShow");
    }

    public void setLeft(int left) {
        // Each platform ad holds its own clone of the slot, so the new offset must be pushed to
        // every ad and can't be read back from this slot.
        slot.left = left;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BannerAd ad : ads) {

                    ad.setLeft(slot.left);
                }
            }
        });


    }

    public void setTop(int top) {
        slot.top = top;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BannerAd ad : ads) {

                    ad.setTop(slot.top);
                }
            }
        });

    }

    public void show() {
        Log.d("zalvaza_app_print", "ZUBannerAd show");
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

        ArrayList<AdSlotConfig> list = AdManager.getAdConfigs(new AdType[]{AdType.BANNER}, slot.adUnitId);
        // The base class reads this platform order to rotate which platform it tries first on each
        // load.
        configs = AdManager.bannerPlatforms;
        for (int i = 0; i < list.size(); i++) {
            AdSlotConfig config = list.get(i);
            BannerAd ad = null;
            // Each platform ad gets its own copy, so its unit id can differ from the unit id in
            // the caller's slot.
            ZUAdSlot adSlot = (ZUAdSlot) slot.clone();
            adSlot.adUnitId = config.getAdUnitId();

            if (config.getPlatform() == AdPlatform.PANGLE) {

                ad = new PangleBannerAd(activity, adSlot, this);

            } else if (AdPlatform.GroMore == config.getPlatform()) {
                ad = new GroMoreBannerAd(activity, adSlot, this);
            } else if (AdPlatform.AT == config.getPlatform()) {
                ad = new ATBannerAd(activity, adSlot, this);
            } else if (AdPlatform.TradPlus == config.getPlatform()) {
                ad = new TradPlusBannerAd(activity, adSlot, this);
            }


            // A config whose platform has no banner class here produces no ad and is dropped.
            if (ad != null) {
                ads.add(ad);
            }
        }
        // This runs after ads is filled, because the base init may start a pending load, and that
        // load reads ads.
        super.init();
    }
}
