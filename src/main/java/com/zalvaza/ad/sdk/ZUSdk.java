/*
 * Passes the context and config to the shared SdkInitializer instance's init.
 */
package com.zalvaza.ad.sdk;

import android.content.Context;

import com.zalvaza.sdk.init.SdkInitializer;

public class ZUSdk {
     public static void initSdk (final Context context, ZUConfig config) {
         SdkInitializer.getInstance().init(context, config);
     }
}
