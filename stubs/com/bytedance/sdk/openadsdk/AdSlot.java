// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: an ad request (code id, count, sizes, bid).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static final int TYPE_FULL_SCREEN_VIDEO = 8;

    final String codeId;
    final int adCount;
    final float expressWidth;
    final float expressHeight;
    final String bidAdm;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        bidAdm = b.bidAdm;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;
        private String bidAdm;
        private boolean supportDeepLink;
        private int imageWidth;
        private int imageHeight;
        private String userId;
        private String mediaExtra;
        private int orientation;
        private int nativeAdType;
        private boolean renderControl;
        private String primeRit;
        private int adloadSeq;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { supportDeepLink = support; return this; }
        public Builder setAdCount(int count) { adCount = count; return this; }
        public Builder setImageAcceptedSize(int width, int height) { imageWidth = width; imageHeight = height; return this; }
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { expressWidth = widthDp; expressHeight = heightDp; return this; }
        public Builder setUserID(String userId) { this.userId = userId; return this; }
        public Builder setMediaExtra(String mediaExtra) { this.mediaExtra = mediaExtra; return this; }
        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }
        public Builder setNativeAdType(int type) { nativeAdType = type; return this; }
        public Builder supportRenderControl() { renderControl = true; return this; }
        public Builder withBid(String adm) { bidAdm = adm; return this; }
        public Builder setPrimeRit(String primeRit) { this.primeRit = primeRit; return this; }
        public Builder setAdloadSeq(int seq) { adloadSeq = seq; return this; }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
