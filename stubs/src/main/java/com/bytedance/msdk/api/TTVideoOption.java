// Stand-in for the GroMore mediation SDK's video options, called members only; they have no effect
// here.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setAdmobAppVolume(float volume) { return this; }
        public Builder setGDTExtraOption(GDTExtraOption option) { return this; }
        public Builder setBaiduExtraOption(BaiduExtraOptions option) { return this; }
        public TTVideoOption build() { return new TTVideoOption(); }
    }
}
