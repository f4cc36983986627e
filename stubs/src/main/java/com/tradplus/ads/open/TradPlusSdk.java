// Stand-in for the TradPlus ad SDK's entry point (com.tradplus.ads.open), called members only.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    /**
     * Does nothing in this stub; the real call starts the SDK.
     */
    public static void initSdk(Context context, String appId) {
    }
}
