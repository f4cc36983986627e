// Stand-in for the GroMore mediation SDK's ad request settings, called members only; the settings
// have no effect here.
package com.bytedance.msdk.api;

import java.util.Map;

public class AdSlot {
    public static class Builder {
        public Builder setAdStyleType(int type) { return this; }
        public Builder setBannerSize(int size) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setTTVideoOption(TTVideoOption option) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setCustomData(Map<String, Object> data) { return this; }
        public Builder setAdCount(int count) { return this; }
        /**
         * Every setter ignores its argument and build returns a bare AdSlot, whereas GroMore's
         * builder keeps the values on the AdSlot.
         */
        public AdSlot build() { return new AdSlot(); }
    }
}
