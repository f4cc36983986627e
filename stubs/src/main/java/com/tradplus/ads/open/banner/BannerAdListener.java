// Stand-in for the TradPlus ad SDK's banner listener, called members only.
package com.tradplus.ads.open.banner;

import com.tradplus.ads.base.bean.TPAdError;

public interface BannerAdListener {
    void onAdClicked(String unitId);

    void onAdImpression(String unitId);

    void onAdLoaded(String unitId);

    void onAdLoadFailed(String unitId, TPAdError error);

    void onAdClosed(String unitId);
}
