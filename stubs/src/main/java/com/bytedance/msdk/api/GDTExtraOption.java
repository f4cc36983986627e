// Stand-in for the GroMore mediation SDK's GDT network options, called members only; they have no
// effect here.
package com.bytedance.msdk.api;

public class GDTExtraOption {
    public static class Builder {
        public Builder setGDTAutoPlayMuted(boolean muted) { return this; }
        public Builder setGDTDetailPageMuted(boolean muted) { return this; }
        public Builder setGDTEnableDetailPage(boolean enable) { return this; }
        public Builder setGDTEnableUserControl(boolean enable) { return this; }
        public Builder setGDTMaxVideoDuration(int seconds) { return this; }
        public Builder setGDTMinVideoDuration(int seconds) { return this; }
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public GDTExtraOption build() { return new GDTExtraOption(); }
    }
}
