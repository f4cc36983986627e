// Stand-in for the GroMore mediation SDK's native ad, called members only; it serves no bid, so
// its price is 0.
package com.bytedance.msdk.api.nativeAd;

public class TTNativeAd {
    public String getPreEcpm() {
        return "0";
    }
}
