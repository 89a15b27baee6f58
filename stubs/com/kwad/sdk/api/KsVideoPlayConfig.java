// Stands in for the Kuaishou ad SDK (com.kwad), not served: how a video ad plays (orientation, sound).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    boolean landscape;
    boolean videoSoundEnable = true;

    protected KsVideoPlayConfig() {
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public static class Builder {
        private boolean landscape;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            KsVideoPlayConfig config = new KsVideoPlayConfig();
            config.landscape = landscape;
            return config;
        }
    }
}
