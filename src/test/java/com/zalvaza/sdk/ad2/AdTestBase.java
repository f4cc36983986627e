package com.zalvaza.sdk.ad2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortario.app.TestSdk;
import com.zalvaza.js.JsSdkFacade;
import com.zalvaza.js.listener.JSEvalCallback;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Ads as the script reaches them: a loaded SDK, a resumed AppActivity, the scripts handed to the engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    /**
     * The line the script gets when an interstitial or rewarded ad closes well; tests count these
     * in scripts.
     */
    protected static final String SUCCESS = "sdk.AndroidSDK.onAdClose('success');";
    /**
     * A concurrent list, so a script added while a test iterates or awaits never throws
     * ConcurrentModificationException.
     */
    protected final List<String> scripts = new CopyOnWriteArrayList<>();
    /**
     * Kept in a field so stop() unregisters this same object; writing scripts::add again would
     * make a different instance.
     */
    private final JSEvalCallback script = scripts::add;
    protected AppActivity activity;

    /**
     * The SDK starts and the callback is registered before the activity is built, so scripts sent
     * during its setup are kept.
     */
    protected void start(JSONObject config) throws Exception {
        TestSdk.start(config);
        JsSdkFacade.registerCallback(script);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // the splash AppActivity shows at start is over: its empty containers and logs go
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeAllViews();
        // Cleared so splash() and failed() see only what the test itself caused.
        ShadowLog.clear();
    }

    @After
    public void stop() {
        JsSdkFacade.unregisterCallback(script);
    }

    /**
     * Filter for slots(); it may change the slot in place.
     */
    protected interface Slots {
        boolean keep(JSONObject slot) throws Exception;
    }

    /** The test config with only the slots the filter keeps, each changed by it if it likes. */
    protected static JSONObject slots(Slots keep) throws Exception {
        JSONObject config = TestSdk.config();
        JSONObject data = config.getJSONObject("data");
        JSONArray all = data.getJSONArray("ad_id_list"), kept = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            // Both calls return the same object, so changes keep() made are in the kept list.
            if (keep.keep(all.getJSONObject(i))) kept.put(all.getJSONObject(i));
        }
        data.put("ad_id_list", kept);
        return config;
    }

    /** The ad containers over the content that are visible. */
    protected List<ViewGroup> visible() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<ViewGroup> out = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Every visible child of content is cast to ViewGroup; a visible plain View would
            // throw ClassCastException.
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) out.add((ViewGroup) content.getChildAt(i));
        }
        return out;
    }

    /** What the visible containers show: a placeholder's text (in a view holding one too), or the class of a view without one. */
    protected List<String> shown() {
        List<String> out = new ArrayList<>();
        for (ViewGroup container : visible()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                // Only one level is unwrapped: a group with children stands for its first child.
                if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) v = ((ViewGroup) v).getChildAt(0);
                out.add(v instanceof TextView ? ((TextView) v).getText().toString() : v.getClass().getSimpleName());
            }
        }
        return out;
    }

    /** What ActivityMonitor's splash listener logged. */
    protected static List<String> splash() {
        return ShadowLog.getLogsForTag("zalvaza_app_print").stream().map(l -> l.msg).filter(m -> m.startsWith("开屏"))
                .collect(Collectors.toList());
    }

    /** The platform (ad_union) of each failed waterfall layer, in order. */
    protected static List<String> failed() {
        return ShadowLog.getLogsForTag("ZS_DMP").stream().filter(l -> l.msg.contains("adUnion="))
                .map(l -> l.msg.replaceAll(".*adUnion=(\\d+).*", "$1")).collect(Collectors.toList());
    }
}
