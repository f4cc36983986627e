/*
 * Builds and drives one native ad slot that is backed by several platform ad objects. The
 * constructor posts init to the activity's UI thread. init reads the slot configs for the NATIVE
 * and BUTTON types under the slot's ad unit id, builds one platform ad for each supported config,
 * and then hands over to the base class. Later show, hide and position calls are also posted to
 * the UI thread: hide and position calls affect every built ad, while show affects only currentAd.
 * This object is passed as the listener to each platform ad, so their callbacks come back through
 * it.
 */
package com.zalvaza.ad.sdk.natived;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.NativeAd;
import com.zalvaza.sdk.at.AtNativeAd;
import com.zalvaza.sdk.bxm.BxmButtonAd;
import com.zalvaza.sdk.gromore.GroMoreNativeAd;
import com.zalvaza.sdk.dmp.SdkLogger;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.model.AdPlatform;
import com.zalvaza.sdk.model.AdSlotConfig;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.pangle.PangleNativeAd;
import com.zalvaza.sdk.tradplus.TradPlusNativeAd;

import java.util.ArrayList;

public class ZUNativeAd extends BaseZUAd<NativeAd, ZUNativeAdListener> implements ZUNativeAdListener {
    /**
     * show sets this flag and hide clears it; the posted show runnable checks it again, so a hide
     * that lands before that runnable runs keeps the ad hidden.
     */
    private boolean shown = false;

    public ZUNativeAd(Activity activity, ZUAdSlot slot, ZUNativeAdListener listener) {
        super(activity, slot, listener);

        // init runs later on the UI thread, so the ads list can still be empty right after the
        // constructor returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    public void hide() {
        shown = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (NativeAd ad : ads) {
                    ad.hide();
                }
            }
        });
    }

    @Override
    public void onResize(int width, int height) {
        // With no listener, resize notices from the platform ads are dropped.
        if (listener != null) {
            listener.onResize(width, height);
        }
    }

    public void setLeft(int x) {
        // The slot field is written at once and read only when the runnable runs, so if setLeft is
        // called twice before the UI thread gets to it, both posted loops apply the latest value.
        slot.left = x;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (NativeAd ad : ads) {
                    ad.setLeft(slot.left);
                }
            }
        });
    }

    public void setTop(int y) {
        // The top value is kept in the shared slot, so ads built later from clones of it start
        // from this position.
        this.slot.top = y;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkLogger.getInstance().log("Native Hide");
                for (NativeAd ad : ads) {
                    ad.setTop(slot.top);
                }
            }
        });
    }

    public void show() {
        // Without a current ad nothing is posted, and shown keeps its old value.
        if (currentAd == null) {
            return;
        }
        shown = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    SdkLogger.getInstance().log("Native Show");
                    currentAd.show();
                }
            }
        });
    }


    @Override
    protected void init() {
        ArrayList<AdSlotConfig> list = AdManager.getAdConfigs(new AdType[]{AdType.NATIVE, AdType.BUTTON}, this.slot.adUnitId);
        this.configs = AdManager.nativePlatforms;

        for (int i = 0; i < list.size(); i++) {
            AdSlotConfig config = list.get(i);
            // Each config gets its own clone of the slot, so changing adUnitId does not change
            // this.slot, which other configs and the position setters still use.
            ZUAdSlot adSlot = (ZUAdSlot) slot.clone();
            adSlot.adUnitId = config.getAdUnitId();

            NativeAd uNativeAd = null;
            if (config.getPlatform() == AdPlatform.PANGLE) {
                uNativeAd = new PangleNativeAd(activity, adSlot, this);

            } else if (config.getPlatform() == AdPlatform.BXM) {
                // A BXM config yields an ad only when its type is BUTTON; a BXM config of any
                // other type, and any platform not listed here, leaves the ad null so it is
                // skipped.
                if (config.getAdType() == AdType.BUTTON) {
                    uNativeAd = new BxmButtonAd(activity, adSlot, this);

                }
            } else if (config.getPlatform() == AdPlatform.GroMore) {
                uNativeAd = new GroMoreNativeAd(activity, adSlot, this);
            } else if (AdPlatform.AT == config.getPlatform()) {
                uNativeAd = new AtNativeAd(activity, adSlot, this);
            } else if (AdPlatform.TradPlus == config.getPlatform()) {
                uNativeAd = new TradPlusNativeAd(activity, adSlot, this);
            }

            if (uNativeAd != null) {
                ads.add(uNativeAd);
            }
        }
        // The base init runs only after ads holds every platform ad built for this slot.
        super.init();
    }

}
