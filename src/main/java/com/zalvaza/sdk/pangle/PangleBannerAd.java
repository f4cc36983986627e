/*
 * Loads one Pangle express banner for a slot and passes its events to the BannerAd base.
 * createView builds the Pangle AdSlot from the slot's unit id and pixel size, and requestAd hands
 * that AdSlot to Pangle's loader. The interaction listener bound to the first returned ad adds the
 * rendered view and reports show, click and resize. adSlot must be built before requestAd runs,
 * because requestAd passes it to the loader.
 */
package com.zalvaza.sdk.pangle;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.ad.BannerAd;
import com.zalvaza.sdk.model.AdPlatform;

import java.util.List;

//穿山甲banner广告
public class PangleBannerAd extends BannerAd {
    private AdSlot adSlot;
    private TTNativeExpressAd bannerAd;

    public PangleBannerAd(Activity activity, ZUAdSlot adSlot, ZUBannerAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    protected void createView() {
        super.createView();
        // Pangle expects the express size in dp, so the slot's pixel width and height are
        // converted with the activity first.
        adSlot = new AdSlot.Builder()
                //广告代码位
                .setCodeId(slot.adUnitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ZSUtils.px2dp(activity, slot.width), ZSUtils.px2dp(activity, slot.height))//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
    }

    @Override
    protected void requestAd() {
        PangleSdkManager.getInstance().createAdNative(activity)
                .loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        notifyLoadError(code, message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty list counts as a load failure with code -1 instead of
                        // failing on get(0).
                        if (list == null || list.isEmpty()) {
                            notifyLoadError(-1, "没有合适的广告");
                            return;
                        }
                        // Only the first ad is kept, which matches setAdCount(1).
                        bannerAd = list.get(0);
                        // Bound before render, as in PangleNativeAd; the view is added in
                        // onRenderSuccess.
                        bindInteractionListener(bannerAd);
                        bannerAd.render();
                        // Loaded is reported as soon as rendering starts, before onRenderSuccess.
                        // A later render failure only clears the loaded flag and does not notify
                        // the listener.
                        notifyLoaded();
                    }
                });
    }

    private void bindInteractionListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                notifyShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                loaded = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                addAdView(view);
                // Pangle gives the rendered size as floats and the cast truncates, so 320.7 by
                // 50.4 becomes 320 by 50.
                notifyResize((int) width, (int) height);
            }
        });
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.PANGLE;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
