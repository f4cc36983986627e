// Stand-in for the BXM ad SDK's entry point (com.bxm.sdk.ad), called members only.
package com.bxm.sdk.ad;

import android.content.Context;

public class BxmAdSdk {
    public static void init(Context context) {
    }
}
