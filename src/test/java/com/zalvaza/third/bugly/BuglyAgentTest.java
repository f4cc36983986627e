package com.zalvaza.third.bugly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuglyAgentTest {
    @Test
    public void initSetsChannelAndVersionThenUserIdAndData() {
        Context app = RuntimeEnvironment.getApplication();
        // no network: Bugly makes no attempt to reach its server
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        BuglyAgent.init(app, "bugly1", "ch", "1.0.2", false);
        BuglyAgent.setUserId("u1");
        BuglyAgent.putUserData(app, "level", "3");
        assertEquals("ch", CrashReport.getAppChannel());
        assertEquals("1.0.2", CrashReport.getAppVer());
        assertEquals("u1", CrashReport.getUserId());
        assertEquals("3", CrashReport.getUserData(app, "level"));
    }
}
