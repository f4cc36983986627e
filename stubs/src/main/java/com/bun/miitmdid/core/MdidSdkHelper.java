/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served. A device service is not
 * rebuilt: this one answers, off the calling thread, with an OAID derived from the device's
 * ANDROID_ID (the same device gives the same OAID), or "not supported" when there is none.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    /** InitSdk's answer when the request was accepted and the listener will be called. */
    public static final int INIT_OK = 0;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Thread(() -> {
            if (androidId == null || androidId.isEmpty()) {
                listener.OnSupport(false, null);
            } else {
                String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
                listener.OnSupport(true, () -> oaid);
            }
        }, "msa-oaid").start();
        // This stub always returns INIT_OK, while the real InitSdk returns an error code when the
        // device is not supported.
        return INIT_OK;
    }
}
