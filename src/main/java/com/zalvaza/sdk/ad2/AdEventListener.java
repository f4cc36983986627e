/*
 * Serves as the base listener for banner, interstitial, rewarded video and native ads by
 * implementing all four listener interfaces. Of its callbacks only onClose does work: it turns the
 * result into a JavaScript call on the bridge taken from JsBridge.getInstance() at construction.
 * The other callbacks are empty, so subclasses override only what they need. slotId defaults to 0
 * and is set only by the int constructor, and the type argument is not stored.
 */
package com.zalvaza.sdk.ad2;

import android.util.Log;

import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.bridge.JsBridge;
import com.zalvaza.sdk.bridge.JsBridgeApi;

import java.util.Locale;

public class AdEventListener implements ZUBannerAdListener, ZUInterstitialAdListener, ZURewardedVideoAdListener, ZUNativeAdListener {
    private final JsBridgeApi bridge;
    protected int slotId;

    public AdEventListener(int type) {
        bridge = JsBridge.getInstance();
        slotId = 0;
    }

    public AdEventListener(int type, String adUnitId) {
        this(type);
    }

    public AdEventListener(int type, int slotId) {
        this(type);
        this.slotId = slotId;
    }

    @Override
    public void onClose(boolean result) {
        Log.d("zalvaza_app_print", "AdListener onClose:" + result);
        String callJs;
        // true produces "sdk.AndroidSDK.onAdClose('success');" and false produces the same call
        // with 'fail'.
        if (result) {
            callJs = String.format(Locale.getDefault(), "sdk.AndroidSDK.onAdClose('%s');", "success");
        } else {
            callJs = String.format(Locale.getDefault(), "sdk.AndroidSDK.onAdClose('%s');", "fail");
        }
        bridge.evaluateJs(callJs);
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onLoadError(int code, String error) {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onResize(int width, int height) {

    }

    @Override
    public void onShowError(int code, String error) {

    }
}
