// Stand-in for the KW (Kuaishou) ad SDK: the callbacks of a rewarded video.
package com.kwad.sdk.api;

public interface KsRewardVideoListener {
    void onLoaded();

    void onLoadError(int code, String message);

    void onVideoShow();

    void onAdClicked();

    void onRewardVerify();

    void onPageDismiss();
}
