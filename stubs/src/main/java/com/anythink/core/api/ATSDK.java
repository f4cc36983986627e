// Stand-in for the AT (TopOn) ad SDK's entry point (com.anythink.core.api), called members only.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /**
     * This stub does nothing, unlike the real ATSDK.init, which initializes the ad SDK with the
     * app id and key.
     */
    public static void init(Context context, String appId, String appKey) {
    }
}
