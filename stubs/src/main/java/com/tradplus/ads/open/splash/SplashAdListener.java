// Stand-in for the TradPlus ad SDK's splash listener, called members only.
package com.tradplus.ads.open.splash;

import com.tradplus.ads.base.bean.TPAdError;

public interface SplashAdListener {
    void onAdLoaded();

    void onAdImpression();

    void onAdClicked();

    void onAdDismiss();

    void onAdFailedToLoad(TPAdError error);
}
