/*
 * Wraps a Pangle template (express) native ad in the shared NativeAd lifecycle. createView builds
 * the AdSlot from the slot's unit id and its pixel size converted to dp, and requestAd later uses
 * that AdSlot to ask the SDK for a single ad. The first ad returned gets its listeners bound and
 * is rendered. Render success puts the view into the container and reports its size. A dislike
 * choice or a render failure clears the loaded flag.
 */
package com.zalvaza.sdk.pangle;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.ad.NativeAd;
import com.zalvaza.sdk.model.AdPlatform;

import java.util.List;

//穿山甲原生广告
public class PangleNativeAd extends NativeAd {
    /**
     * Built in createView and read by requestAd, so createView must run before any request.
     */
    private AdSlot adSlot;
    /**
     * The ad currently held; each successful load replaces it with the first ad of the returned
     * list.
     */
    private TTNativeExpressAd nativeAd;

    public PangleNativeAd(Activity activity, ZUAdSlot adSlot, ZUNativeAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    protected void requestAd() {
        PangleSdkManager.getInstance().createAdNative(activity)
                .loadNativeExpressAd(adSlot,new TTAdNative.NativeExpressAdListener(){
                    @Override
                    public void onError(int code, String message) {
                        notifyLoadError(code,message);
                    }
                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty list counts as a load failure with code -1, so callers
                        // always get either an error or a loaded ad.
                        if(list == null || list.isEmpty()){
                            notifyLoadError(-1,"没有合适的广告");
                            return;
                        }
                        nativeAd =list.get(0);
                        // Listeners are bound before render() so the render-success callback that
                        // adds the view cannot be missed.
                        bindInteractionListener(nativeAd);
                        nativeAd.render();
                        // notifyLoaded is sent right after render() is requested, so the view may
                        // reach the container later, through onRenderSuccess.
                        notifyLoaded();
                    }
                });
    }

    @Override
    protected void createView() {
        super.createView();
        // Width and height come from slot.width and slot.height in pixels and are converted to dp,
        // the unit the express view size takes; for example 720 px at a density of 2.0 becomes 360
        // dp.
        adSlot = new AdSlot.Builder()
                //广告代码位
                .setCodeId(slot.adUnitId)
                .setSupportDeepLink(true)
                .setAdCount(1)//请求广告数量为1到3条
                .setExpressViewAcceptedSize(ZSUtils.px2dp(activity, slot.width), ZSUtils.px2dp(activity, slot.height))//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
    }
    /**
     * When the user picks a dislike reason, the ad view is removed and the ad is marked not
     * loaded; cancel and show need no action.
     */
    private void bindDislikeCallback(TTNativeExpressAd ad){
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
                loaded = false;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }
    /**
     * Maps SDK interaction events onto this class's notifications, then binds the dislike
     * callback, and adds a download listener only for interaction type 4.
     */
    private void bindInteractionListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                // Clicks go straight to the listener, which may be null.
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                notifyShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // A failed render leaves nothing shown, so loaded is reset and the ad can be
                // requested again.
                loaded = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view and its reported float size are passed on, with the size cut
                // to int, so 320.7 becomes 320.
                addAdView(view);
                notifyResize((int) width, (int) height);
            }
        });
        //dislike设置
        bindDislikeCallback(ad);
        // 仅下载类广告设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {//点击下载的时候会走这个
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
    }



    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.PANGLE;
    }

    @Override
    public int getPriority() {
        // Returns a fixed priority of 0 for this platform.
        return 0;
    }
}
