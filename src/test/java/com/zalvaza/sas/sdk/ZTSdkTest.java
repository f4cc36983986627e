package com.zalvaza.sas.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalvaza.sdk.analytics.TdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZTSdkTest {
    @Test
    public void initTakesTheTalkingDataIdOfTheConfigAnswer() {
        Context app = RuntimeEnvironment.getApplication();
        ZTConfig config = new ZTConfig.Builder().setAppId("").setChannel("ch").build();
        TdConfig.appId = "";
        ZTSdk.initSdk(app, config);
        assertTrue(ShadowLog.getLogsForTag("TalkingData").isEmpty());

        TdConfig.appId = "td1";
        ZTSdk.initSdk(app, config);
        ZTSdk.payEvent("CNY", "wx", "o1", 6);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TalkingData");
        assertEquals("init td1 ch", logs.get(0).msg);
        assertEquals("pay o1 6 CNY wx", logs.get(1).msg);
    }
}
