// Stand-in for Kwai Turbo's entry point (com.kwai.monitor.log, not served), called members only:
// each call is printed (tag "Turbo") with the OAID the app gives at that moment.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    private static TurboConfig config;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        print("init " + config.appId + " " + config.appName + " " + config.appChannel + " debug=" + config.enableDebug);
    }

    public static void onNextDayStay() {
        print("nextDayStay");
    }

    public static void onRegister() {
        print("register");
    }

    public static void onWeekStay() {
        print("weekStay");
    }

    public static void onPageResume(Activity activity) {
        print("pageResume " + activity.getLocalClassName());
    }

    public static void onAppActive() {
        print("appActive");
    }

    public static void onPay(int amount) {
        print("pay " + amount);
    }

    public static void onPagePause(Activity activity) {
        print("pagePause " + activity.getLocalClassName());
    }

    /**
     * Only logs; the real agent reports each event to its service.
     */
    private static void print(String msg) {
        Log.i("Turbo", msg + " oaid=" + config.oaidProxy.getOAID());
    }
}
