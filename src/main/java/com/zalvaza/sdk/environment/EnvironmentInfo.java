/*
 * Keeps its state in volatile statics: the app context from init, the device id from setDeviceId,
 * and a device-id handler that can be replaced. getDeviceInfo and getAppInfo return fresh views
 * that read this state each time getInfo is called. A device id set after a view was made
 * therefore still shows up in that view's output.
 */
package com.zalvaza.sdk.environment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/**
 * Process-wide device and app facts for reports. The device id arrives later than the rest (set
 * through setDeviceId); DeviceIdTask polls for it and hands it to the device-id handler.
 */
public class EnvironmentInfo {

    public interface DeviceIdHandler {
        void onDeviceId(String did);
    }

    private static volatile Context appContext;
    private static volatile String deviceId;
    /**
     * Starts as a handler that does nothing, so getDeviceIdHandler returns a usable handler until
     * setDeviceIdHandler replaces it.
     */
    private static volatile DeviceIdHandler deviceIdHandler = new DeviceIdHandler() {
        @Override
        public void onDeviceId(String did) {
        }
    };

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setDeviceId(String did) {
        deviceId = did;
    }

    public static void setDeviceIdHandler(DeviceIdHandler handler) {
        deviceIdHandler = handler;
    }

    public static DeviceIdHandler getDeviceIdHandler() {
        return deviceIdHandler;
    }

    public static DeviceInfo getDeviceInfo() {
        // Each call makes a new view; the views hold no state of their own.
        return new DeviceInfo();
    }

    public static AppInfo getAppInfo() {
        return new AppInfo();
    }

    public static class DeviceInfo {

        public String getDeviceId() {
            return deviceId;
        }

        public JSONObject getInfo() {
            JSONObject info = new JSONObject();
            info.put("os", "Android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("os_api", Build.VERSION.SDK_INT);
            info.put("device_brand", Build.BRAND);
            info.put("device_model", Build.MODEL);
            // deviceId stays null until setDeviceId has run.
            info.put("device_id", deviceId);
            return info;
        }
    }

    /**
     * Empty until init has given a context.
     */
    public static class AppInfo {

        public JSONObject getInfo() {
            JSONObject info = new JSONObject();
            Context context = appContext;
            if (context == null) {
                return info;
            }
            try {
                // A lookup failure, such as the package not being found, is logged and leaves the
                // object without version keys.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.put("app_version", packageInfo.versionName);
                info.put("version_code", packageInfo.versionCode);
            } catch (Exception e) {
                DebugLogger.log("[EnvironmentInfo] no package info: " + e);
            }
            return info;
        }
    }
}
