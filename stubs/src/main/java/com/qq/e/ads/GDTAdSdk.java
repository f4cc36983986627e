// Stand-in for the GDT (Tencent) ad SDK's entry point (com.qq.e.ads), called members only.
package com.qq.e.ads;

import android.content.Context;

/**
 * Does nothing in this stub; the real call starts the SDK.
 */
public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
