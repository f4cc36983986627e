/*
 * EventReporter sends login, custom, pay and register events to one of the analytics wrappers,
 * chosen by DmpConstants.sdkType. Each test reads that wrapper's logcat tag. Before each test, the
 * wrappers' static init flags are reset by reflection and the app ids are set, with the one for
 * the Turbo wrapper left empty. The first test shows that events sent before init are held and
 * then replayed in order to the chosen wrapper only. The second shows a pay event being dropped or
 * passed depending on its last flag, with failed inits only logged.
 */
package com.zalvaza.sdk.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.sdk.analytics.ByteDanceAnalytics;
import com.zalvaza.sdk.analytics.GdtAnalytics;
import com.zalvaza.sdk.analytics.KwaiAnalytics;
import com.zalvaza.sdk.dmp.DmpConstants;
import com.zalvaza.sdk.dmp.SdkLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ZDConfig config = new ZDConfig.Builder().setChannel("ch").build();

    @Before
    public void resetWrappers() throws Exception {
        // the wrappers keep their init state in statics
        for (Class<?> c : Arrays.asList(ByteDanceAnalytics.class, KwaiAnalytics.class, GdtAnalytics.class)) {
            for (String name : Arrays.asList("initialized", "initFailed")) {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                // The fields are static, so null stands for the instance.
                field.setBoolean(null, false);
            }
        }
        DmpConstants.byteDanceAppId = "bd1";
        DmpConstants.kwaiAppId = "";
        DmpConstants.gdtUserActionSetId = "set1";
        DmpConstants.gdtSecretKey = "key1";
        SdkLogger.getInstance().setDebug(false, false);
    }

    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void queuedEventsReplayInOrderToTheSelectedSdkOnly() {
        // Type 1 picks the wrapper that logs under AppLog.
        DmpConstants.sdkType = 1;
        EventReporter reporter = new EventReporter();
        // a failed login has no user id
        reporter.loginEvent("wx", null, false);
        reporter.customEvent("level", null);
        reporter.payEvent("gem", "Gems", "g1", 1, "wx", "CNY", true, 6, true);
        reporter.registerEvent("wx", "u1", true);
        // Nothing is logged before init; the events wait for it.
        assertTrue(logs("AppLog").isEmpty());

        reporter.init(app, config);
        List<String> kinds = new ArrayList<>();
        for (String msg : logs("AppLog")) {
            // The first word of each message names its kind: init first, then the events in call
            // order.
            kinds.add(msg.split(" ")[0]);
        }
        assertEquals(Arrays.asList("init", "login", "event", "purchase", "register"), kinds);
        assertTrue(logs("Turbo").isEmpty());
        assertTrue(logs("GDTAction").isEmpty());
        assertTrue(logs("ZS_DMP").isEmpty());
    }

    @Test
    public void byteDancedPayIsDroppedOutsideByteDanceAndFailedInitsOnlyLog() {
        // Type 0 picks the wrapper that logs under GDTAction, and the empty id here makes another
        // wrapper's init fail.
        DmpConstants.sdkType = 0;
        DmpConstants.byteDanceAppId = "";
        EventReporter reporter = new EventReporter();
        reporter.init(app, config);
        reporter.payEvent("gem", "Gems", "g1", 1, "wx", "CNY", true, 6, true);
        // With its last flag true, the pay event logs nothing; only the start entry is there.
        assertEquals(Collections.singletonList("START_APP"), logs("GDTAction"));

        reporter.payEvent("gem", "Gems", "g1", 1, "wx", "CNY", true, 6, false);
        // With the flag false, the same pay event is logged.
        assertEquals(2, logs("GDTAction").size());
        // Init logged this error twice under ZS_DMP, and nothing went to the other two tags.
        assertEquals(2, Collections.frequency(logs("ZS_DMP"), "SDK init error"));
        assertTrue(logs("AppLog").isEmpty());
        assertTrue(logs("Turbo").isEmpty());
    }
}
