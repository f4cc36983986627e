// Stand-in for the GroMore mediation SDK's entry point (com.bytedance.msdk.api), called members only.
package com.bytedance.msdk.api;

import android.content.Context;

public class TTMediationAdSdk {
    public static void initialize(Context context, TTAdConfig config) {
    }
}
