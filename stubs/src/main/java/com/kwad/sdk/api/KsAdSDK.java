// Stand-in for the KW (Kuaishou) ad SDK's entry point (com.kwad.sdk.api), called members only.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    /**
     * Empty; the real init sets up the SDK.
     */
    public static void init(Context context, String appId) {
    }
}
