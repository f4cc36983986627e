// Stand-in for the GroMore mediation SDK's Baidu network options, called members only; they have
// no effect here.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {
    public static class Builder {
        public Builder setGDTExtraOption(int option) { return this; }
        public Builder setCacheVideoOnlyWifi(boolean wifiOnly) { return this; }
        public BaiduExtraOptions build() { return new BaiduExtraOptions(); }
    }
}
