/*
 * Interstitial callbacks: the shared ad events plus a close carrying a boolean result.
 */
package com.zalvaza.ad.sdk.interstitial;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZUInterstitialAdListener extends BaseZUAdListener {
    void onClose(boolean result);
}
