// Stand-in for the GDT (Tencent) ad SDK: the callbacks of one ad.
package com.qq.e.ads;

public interface GdtAdListener {
    void onAdLoaded();

    void onAdLoadFailed(int code, String message);

    void onAdShow();

    void onAdClick();

    void onReward();

    void onAdClose();
}
