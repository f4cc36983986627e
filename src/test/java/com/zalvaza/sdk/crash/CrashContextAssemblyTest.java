/*
 * Assembles crash reports of three types from an empty CrashReport after init with the application
 * and a device id, and checks the JSON each one produces. JAVA gets app_count, magic_tag,
 * extra.pid, event_type "crash" and a full header. ANR gets event_type "anr" and the package as
 * process_name, but no app_count. CUSTOM_JAVA gets a header with crash_time but neither event_type
 * nor process_name.
 */
package com.zalvaza.sdk.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.zalvaza.sdk.crashcommon.CrashType;
import com.zalvaza.sdk.crashreport.CrashReport;
import com.zalvaza.sdk.environment.EnvironmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashContextAssemblyTest {

    private static JSONObject assemble(CrashType type) {
        return CrashContextAssembly.getInstance().assemble(type, new CrashReport()).getJson();
    }

    @Test
    public void javaAnrAndCustomReportsGetTheirFields() {
        // Init and the device id must come first, because the header is filled from them.
        CrashContextAssembly.init(RuntimeEnvironment.getApplication());
        EnvironmentInfo.setDeviceId("d1");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();

        JSONObject java = assemble(CrashType.JAVA);
        assertEquals("JAVA", java.getString("crash_type"));
        assertEquals(1, java.getIntValue("app_count"));
        assertEquals("ss_app_log", java.getString("magic_tag"));
        assertTrue(java.getJSONObject("extra").containsKey("pid"));
        JSONObject header = java.getJSONObject("header");
        assertEquals(pkg, header.getString("package"));
        assertEquals("d1", header.getString("device_id"));
        assertEquals("Android", header.getString("os"));
        assertTrue(header.containsKey("app_version"));
        assertTrue(header.getLongValue("crash_time") > 0);
        // The top-level crash_time is the same value as the header's.
        assertEquals(header.getLongValue("crash_time"), java.getLongValue("crash_time"));
        assertEquals("crash", java.getString("event_type"));
        assertFalse(java.containsKey("process_name"));

        JSONObject anr = assemble(CrashType.ANR);
        assertEquals("anr", anr.getString("event_type"));
        assertEquals(pkg, anr.getString("process_name"));
        assertFalse(anr.containsKey("app_count"));
        assertNotNull(anr.getJSONObject("header").getString("device_model"));

        JSONObject custom = assemble(CrashType.CUSTOM_JAVA);
        assertEquals("CUSTOM_JAVA", custom.getString("crash_type"));
        assertTrue(custom.getJSONObject("header").containsKey("crash_time"));
        assertFalse(custom.containsKey("event_type") || custom.containsKey("process_name"));
    }
}
