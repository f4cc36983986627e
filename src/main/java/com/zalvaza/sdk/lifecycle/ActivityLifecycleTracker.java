/*
 * Tracks whether the app is in the foreground by registering Activity lifecycle callbacks on the
 * Application, which init must supply, and notifies ForegroundListeners on each transition. A
 * start or resume while activeHash is 0 means the app came forward. A stop of the activity whose
 * hash is current means it went back. foregroundState caches the result (-1 unknown, 0 background,
 * 1 foreground), and ActivityManager is asked only while it is -1.
 */
package com.zalvaza.sdk.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleTracker {

    public interface TrackerConfig {
    }

    private Application application;
    /**
     * Hash of the activity last started or resumed. The value 0 means no activity is counted as
     * visible, which triggers notifyForeground on the next start or resume.
     */
    private int activeHash;
    private WeakReference<Activity> foregroundActivity;

    private final List<ForegroundListener> listeners = new ArrayList<>();

    private volatile int foregroundState = -1;
    /**
     * True from onActivityPaused until the next start, resume or stop. isActivityVisible uses it
     * to report false while the top activity is paused.
     */
    private volatile boolean paused = false;

    /**
     * Copies the listeners under the lock so callbacks run without holding it, which lets a
     * listener add or remove listeners during notification. Returns null when the list is empty.
     */
    private Object[] snapshotListeners() {
        synchronized (listeners) {
            return listeners.size() > 0 ? listeners.toArray() : null;
        }
    }

    private void notifyForeground() {
        foregroundState = 1;
        Object[] snap = snapshotListeners();
        if (snap != null) {
            for (Object o : snap) {
                ((ForegroundListener) o).onForeground();
            }
        }
    }

    private void notifyBackground() {
        foregroundState = 0;
        Object[] snap = snapshotListeners();
        if (snap != null) {
            for (Object o : snap) {
                ((ForegroundListener) o).onBackground();
            }
        }
    }

    /**
     * Fallback used only while foregroundState is -1. Returns true when a running process named
     * after the package has IMPORTANCE_FOREGROUND. An exception, a null Application or an empty
     * process list all give false.
     */
    private boolean isForegroundProcess() {
        if (application == null) {
            return false;
        }
        try {
            Context context = application;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String pkgName = context.getPackageName();

            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses == null || appProcesses.isEmpty()) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && TextUtils.equals(appProcess.processName, pkgName)) {
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public boolean isActivityVisible() {
        return isAppForeground() && !paused;
    }

    private ActivityLifecycleTracker() {
    }

    public static ActivityLifecycleTracker getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivity = new WeakReference<>(activity);
            int previousActivity = activeHash;
            activeHash = activity != null ? activity.hashCode() : previousActivity;
            paused = false;
            // Example: when the first activity A starts with activeHash 0, listeners get
            // onForeground. When B then starts over A, previousActivity holds A's hash, so nothing
            // is sent.
            if (previousActivity == 0) {
                notifyForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int previousActivity = activeHash;
            paused = false;
            activeHash = activity != null ? activity.hashCode() : previousActivity;
            if (previousActivity == 0) {
                notifyForeground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused = true;
            // Records the pausing activity when none was counted, so that a matching stop can
            // still send onBackground.
            if (activeHash == 0 && activity != null) {
                activeHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only a stop of the current activity counts. If A stops after B has started,
            // activeHash holds B's hash and no background event is sent.
            if (activity != null && activity.hashCode() == activeHash) {
                activeHash = 0;
                notifyBackground();
            }
            paused = false;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public void setConfig(TrackerConfig config) {
    }

    public void init(Context context) {
        if (application == null && context instanceof Application) {
            synchronized (this) {
                if (application == null) {
                    application = (Application) context;
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        }
    }

    public boolean isAppForeground() {
        int state = foregroundState;
        // The first query before any transition computes the state from ActivityManager and caches
        // it. Later callbacks overwrite the cached value.
        if (state == -1) {
            state = isForegroundProcess() ? 1 : 0;
            foregroundState = state;
        }
        return state == 1;
    }

    public void addListener(ForegroundListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(ForegroundListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public interface ForegroundListener {
        @MainThread
        void onForeground();

        @MainThread
        void onBackground();
    }
}
