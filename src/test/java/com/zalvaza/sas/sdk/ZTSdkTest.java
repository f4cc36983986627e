/*
 * Initializing ZTSdk with an empty app id, set in both TdConfig and the ZTConfig, must write
 * nothing under the TalkingData log tag.
 */
package com.zalvaza.sas.sdk;

import static org.junit.Assert.assertTrue;

import com.zalvaza.sdk.analytics.TdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZTSdkTest {
    @Test
    public void withNoTalkingDataIdInTheConfigNothingStarts() {
        TdConfig.appId = "";
        ZTSdk.initSdk(RuntimeEnvironment.getApplication(), new ZTConfig.Builder().setAppId("").setChannel("ch").build());
        assertTrue(ShadowLog.getLogsForTag("TalkingData").isEmpty());
    }
}
