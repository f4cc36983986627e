// Stand-in for the AT (TopOn) ad SDK: the callbacks of one ad.
package com.anythink.core.api;

public interface ATAdListener {
    void onAdLoaded();

    void onAdLoadFailed(int code, String message);

    void onAdShow();

    void onAdClick();

    void onReward();

    void onAdClose();
}
