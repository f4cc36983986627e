/*
 * Process-wide singleton that keeps the application context, the debug flag and the most recently
 * resumed Activity, and uses them to serve script requests. Answers go back to the script through
 * evaluateJs, which hands a string of script to every registered JSEvalCallback. readClipboard,
 * vibrate and getSystemInfo read the stored activity, so onResume must have run first. updateApp
 * works with ApkProvider: the APK it saves in the files dir reaches the installer through a
 * content URI that names the same file.
 */
package com.zalvaza.sdk.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.lib.util.PrefsHelper;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.ad2.ActivityMonitor;
import com.zalvaza.sdk.core.SdkCore;
import com.zalvaza.sdk.downloader.DownloaderLogger;
import com.zalvaza.third.weixin.WeChatHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK side of the script bridge: the resumed Activity, the script callbacks, and the calls
 * ZSJavaScriptBridge forwards.
 */
public class JsBridge implements JsBridgeApi {
    private static final String TAG = "JsBridge";
    /**
     * Created on the first getInstance; that method's lock keeps two threads from making two.
     */
    private static JsBridge instance;

    /**
     * Copy-on-write, so callbacks can register or unregister while evaluateJs is iterating; each
     * pass walks a snapshot.
     */
    private final CopyOnWriteArrayList<JSEvalCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * One AdHelper per bridge; as an inner class it reads this bridge's activity field.
     */
    private final AdHelper adHelper = new AdHelper();
    /**
     * Application context set by init; login reads it, so init must come before login.
     */
    private Context context;
    private boolean debug;
    /**
     * Replaced by each onResume and never cleared, so it can point to an Activity that has since
     * paused.
     */
    private Activity activity;

    public static synchronized JsBridge getInstance() {
        if (instance == null) {
            instance = new JsBridge();
        }
        return instance;
    }

    @Override
    public void init(Context context, String appId, boolean debug) {
        // Keeping the application context rather than the one passed in keeps the singleton from
        // holding an Activity.
        this.context = context.getApplicationContext();
        this.debug = debug;
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pausing changes nothing, so getActivity keeps returning the paused Activity until another
     * one resumes.
     */
    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void registerCallback(JSEvalCallback callback) {
        // addIfAbsent drops a second registration of the same callback, which would otherwise run
        // every script twice.
        callbacks.addIfAbsent(callback);
    }

    @Override
    public void unregisterCallback(JSEvalCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void evaluateJs(String js) {
        // No thread switch here: each callback is invoked on whichever thread calls evaluateJs.
        for (JSEvalCallback callback : callbacks) {
            callback.evaluateJs(js);
        }
    }

    /**
     * The last resumed Activity, null before one is.
     */
    public Activity getActivity() {
        return activity;
    }

    public boolean isDebug() {
        return debug;
    }

    public AdHelper getAdHelper() {
        return adHelper;
    }

    /**
     * Starts the SDK login (the gameUuid request) and returns the uuid an earlier run saved, ""
     * before the first.
     */
    public String login() {
        // The stored uuid is read right after start returns, so the result is whatever is saved at
        // that moment.
        SdkCore.getInstance().start();
        return (String) PrefsHelper.getInstance(context).get("game_uuid", "");
    }

    /**
     * WeChat login request (authorize('wx')).
     */
    public void wxLogin() {
        WeChatHelper.login();
    }

    /**
     * WeChat share; off the script's thread, as the thumbnail is downloaded.
     */
    public void shareAppMessage(final String title, final String content, final String imageUrl,
                                final String targetUrl, final String miniPath, final int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeChatHelper.shareAppMessage(title, content, imageUrl, targetUrl, miniPath, scene);
            }
        }).start();
    }

    /**
     * App update: when version is above the installed versionCode, asks through a dialog (which
     * can't be dismissed when mandatory) and on confirm downloads the APK into the app's files dir
     * under displayName, checks its MD5 and starts the system installer for it.
     */
    public void updateApp(final String url, final String displayName, int version, final String md5, final String title, final String content, final boolean mandatory) {
        // Copied to a local, so the dialog, the download and the install all use this Activity
        // even if another one resumes meanwhile.
        final Activity activity = this.activity;
        // Only a strictly higher version prompts: with versionCode 12 installed, version 12
        // returns here and 13 goes on to the dialog. Having no resumed Activity also returns.
        if (activity == null || version <= ZSUtils.getVersionCode(activity)) {
            return;
        }
        // Dialogs must be built and shown on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For a mandatory update, setCancelable(false) blocks back presses and outside
                // taps, and the cancel button is left out, so OK is the only way to close it.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(content)
                        .setCancelable(!mandatory)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The download gets its own thread because network I/O on the main
                                // thread throws NetworkOnMainThreadException.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadApk(activity, url, displayName, md5);
                                    }
                                }).start();
                            }
                        });
                if (!mandatory) {
                    builder.setNegativeButton(android.R.string.cancel, null);
                }
                builder.show();
            }
        });
    }

    private void downloadApk(final Activity activity, String url, String displayName, String md5) {
        // displayName must be a plain file name, since ApkProvider maps the URI's last segment
        // back into this same files dir.
        File file = new File(activity.getFilesDir(), displayName);
        StringBuilder hash = new StringBuilder();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The digest is fed the same bytes as the file while they stream, so the file never
            // has to be read a second time.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The nested finally blocks close the file, then the input stream, then disconnect,
            // each one even when an inner step throws.
            try {
                InputStream in = conn.getInputStream();
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at end of stream; n can be less than the buffer size, so
                        // only n bytes are written and hashed.
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            digest.update(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            // Same hex form as ZSUtils.md5: two lower-case digits per byte, with b & 0xff turning
            // byte -16 into f0.
            for (byte b : digest.digest()) {
                hash.append(String.format("%02x", b & 0xff));
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            // A failed or partial download is deleted, so it can never be handed to the installer.
            file.delete();
            DownloaderLogger.error(TAG, "update download failed: " + url, e);
            return;
        }
        // equalsIgnoreCase also accepts an expected hash written in upper case; a null md5 counts
        // as a mismatch.
        if (!hash.toString().equalsIgnoreCase(md5)) {
            file.delete();
            DownloaderLogger.error(TAG, "update md5 mismatch: expected " + md5 + ", got " + hash);
            return;
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer open the content URI through
        // ApkProvider; NEW_TASK starts it in its own task.
        final Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(ApkProvider.getUri(activity, displayName), ApkProvider.APK_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Goes back to the main thread to start the installer from the download thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Hands the clipboard's text to the script as a quoted string: zsCall.onClipboardData("text").
     */
    public void readClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboardManager.getPrimaryClip();
        // A missing clip or one with no items gives ""; coerceToText turns a URI or Intent item
        // into text.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? "" : clip.getItemAt(0).coerceToText(activity);
        // JSONObject.quote escapes quotes, backslashes and newlines, so a"b becomes "a\"b" and the
        // script stays valid.
        evaluateJs("zsCall.onClipboardData(" + JSONObject.quote(text.toString()) + ");");
    }

    /**
     * Vibrates: type 1 is a long pulse, any other type a short one.
     */
    public void vibrate(int type) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Type 1 vibrates for 400 ms, while 0, 2 or any other value gives 15 ms.
        long ms = type == 1 ? 400 : 15;
        // VibrationEffect exists from API 26; older devices take the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(ms);
        }
    }

    public SystemInfo getSystemInfo() {
        // Built from the stored activity's resources, so the sizes follow that Activity's
        // configuration.
        return new SystemInfo(activity.getResources().getDisplayMetrics());
    }

    /**
     * The device as getSystemInfoStr hands it to the script (serialized by fastjson).
     */
    public static class SystemInfo {
        /**
         * Public final fields, so a serializer can read them directly; each value is taken when
         * the object is built.
         */
        public final String brand = Build.BRAND;
        public final String model = Build.MODEL;
        public final String systemVersion = Build.VERSION.RELEASE;
        /**
         * Pixel sizes as DisplayMetrics reports them at construction; density is the dp-to-px
         * factor.
         */
        public final int screenWidth;
        public final int screenHeight;
        public final float density;
        /**
         * Language code of the default locale at construction, such as "en".
         */
        public final String language = Locale.getDefault().getLanguage();

        SystemInfo(DisplayMetrics metrics) {
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            density = metrics.density;
        }
    }

    /**
     * Not static, so it reads the enclosing bridge's current activity.
     */
    public class AdHelper {
        /**
         * Ads are created with ActivityMonitor's Activity: hand it the resumed one.
         */
        public void prepare() {
            // With no resumed Activity yet, nothing is handed to ActivityMonitor.
            if (activity != null) {
                ActivityMonitor.getInstance().setActivity(activity);
            }
        }
    }
}
