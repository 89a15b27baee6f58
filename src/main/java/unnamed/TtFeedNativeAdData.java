package unnamed;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * A Pangle/CSJ feed ad as the ad core renders it: a feed ad is a native ad of the network, rendered the same way.
 */
public class TtFeedNativeAdData extends TTNativeAdData {
    public TtFeedNativeAdData(TTFeedAd feedAd, IAdListener listener, AdLoader loader) {
        super(feedAd, listener, loader);
    }
}
