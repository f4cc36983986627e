// Stand-in for the GroMore mediation SDK's init config, called members only; the settings have no effect here.
package com.bytedance.msdk.api;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder appName(String name) { return this; }
        public Builder usePangleTextureView(boolean use) { return this; }
        public Builder setPangleTitleBarTheme(int theme) { return this; }
        public Builder allowPangleShowNotify(boolean allow) { return this; }
        public Builder allowPangleShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder setPangleDirectDownloadNetworkType(int[] types) { return this; }
        public Builder needPangleClearTaskReset() { return this; }
        public Builder openAdnTest(boolean open) { return this; }
        public Builder isPanglePaid(boolean paid) { return this; }
        public Builder openDebugLog(boolean open) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
