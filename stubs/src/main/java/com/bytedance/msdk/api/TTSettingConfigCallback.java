// Stand-in for the GroMore mediation SDK's config-loaded callback, called members only.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
