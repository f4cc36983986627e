/*
 * Static helpers that read device identifiers, the app's package version and display metrics, plus
 * MD5 hashing and dp/px conversion. The OAID is only held in a static field that setOaid fills.
 * getClientUuid works with PrefsHelper to keep one random id for this install.
 */
package com.zalvaza.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Device ids, app version, screen size and unit conversion. A device id that can't be read is
 * "" (the MAC null), so callers skip it.
 */
public class ZSUtils {
    private static String oaid = "";

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String value) {
        // null is stored as "", so getOaid never returns null.
        oaid = value == null ? "" : value;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null as well as throw; both cases end as "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Since Android 10 only privileged apps may read it.
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null ANDROID_ID is mapped to "", like the other ids.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        try {
            // WifiManager is taken from the application context, since one obtained from an
            // Activity context can leak that Activity.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A random id made on first use and kept in PrefsHelper, so it stays the same across runs.
     */
    public static String getClientUuid(Context context) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        String uuid = (String) prefs.get("client_uuid", "");
        // An empty stored value means first use: a new random UUID is saved, and later calls, even
        // in later runs, return that same one until the app data is cleared.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.put("client_uuid", uuid);
        }
        return uuid;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes, so the result for non-ASCII text does not depend on the
            // platform charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so each byte gives exactly two
                // digits; byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java requires every platform to support MD5, so this branch is not expected to run.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The int versionCode field; on failure to read the package this gives 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package; flags 0 asks for no extra data.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        // Pixel sizes follow the context's current configuration, so they can change with
        // rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5, plus 0.5
        // truncates to 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding the other way: 28px at density 2.75 is about 10.18, plus 0.5 truncates to
        // 10dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
