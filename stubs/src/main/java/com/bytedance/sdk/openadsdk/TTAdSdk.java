// Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk), called members only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static TTAdManager init(Context context, TTAdConfig config) {
        return new TTAdManager();
    }
}
