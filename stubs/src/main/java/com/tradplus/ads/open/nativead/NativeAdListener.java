// Stand-in for the TradPlus ad SDK's native ad listener, called members only.
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;

public interface NativeAdListener {
    void onAdLoaded();

    void onAdFailed(TPAdError error);

    void onAdImpression(boolean impressed);

    void onAdClicked();

    void onAdImageLoadFailed(TPAdError error);

    void onAdClosed();

    void onAdTick(long millis);
}
