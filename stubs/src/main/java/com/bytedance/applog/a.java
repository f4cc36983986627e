// Stand-in for ByteDance AppLog's entry point (com.bytedance.applog, not served), called members
// only: init, page resume/pause and custom events. Each call is printed (tag "AppLog") and handed
// to the config's log sink.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class a {
    private static m config;

    public static void a(Context context, m cfg) {
        config = cfg;
        print("init " + cfg.appId + " " + cfg.channel + " mode=" + cfg.mode + " " + cfg.switchA + " " + cfg.switchB);
    }

    public static void b(Activity activity) {
        print("resume " + activity.getLocalClassName());
    }

    public static void a(Activity activity) {
        print("pause " + activity.getLocalClassName());
    }

    public static void a(String name, JSONObject params) {
        print("event " + name + " " + params);
    }

    static void print(String msg) {
        Log.i("AppLog", msg);
        if (config != null && config.logger != null) {
            config.logger.a(msg, null);
        }
    }
}
