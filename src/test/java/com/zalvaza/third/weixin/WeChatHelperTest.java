package com.zalvaza.third.weixin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatHelperTest {
    @Test
    public void withoutWeChatInstalledEachRequestAnswersFalseAndIsLogged() {
        WeChatHelper.register(RuntimeEnvironment.getApplication(), "wx_test");
        WeChatHelper.login();
        WeChatHelper.shareAppMessage("title", "content", "", "https://example.test/p", "", 0);

        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZS_SDK")) {
            msgs.add(item.msg);
        }
        assertEquals(Arrays.asList("WeChat registerApp false", "WeChat login false", "WeChat share false"), msgs);
    }
}
