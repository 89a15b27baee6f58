// Stands in for the Kuaishou ad SDK (com.kwad), not served: an ad request (position, count, width, bid).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;
    final int adNum;
    final int width;
    final Map<String, String> rewardCallbackExtraData;
    final String bidResponse;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        width = b.width;
        rewardCallbackExtraData = b.rewardCallbackExtraData;
        bidResponse = b.bidResponse;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private Map<String, String> rewardCallbackExtraData;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            this.rewardCallbackExtraData = data;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
