// Stands in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served: a feed ad, a native ad of the feed.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(AdSlot slot) {
        super(slot);
    }
}
