package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A Pangle/CSJ native ad (native, feed or draw) as the ad core renders it: its texts and pictures go into the
 * ad style's views; clicks on the views the style hands over and the ad's exposure reach the listener.
 */
public class TTNativeAdData extends AbstractAdView<TTNativeAd> {
    private final AdLoader loader;

    public TTNativeAdData(TTNativeAd nativeAd, IAdListener listener, AdLoader loader) {
        super(nativeAd, listener);
        this.loader = loader;
    }

    @Override
    protected void onViewsAttached(ViewGroup container, List<View> views) {
        if (adData == null || views == null || views.isEmpty()) {
            return;
        }
        ViewGroup target = container;
        if (target == null) {
            View first = views.get(0);
            if (first instanceof ViewGroup) {
                target = (ViewGroup) first;
            } else if (first.getParent() instanceof ViewGroup) {
                target = (ViewGroup) first.getParent();
            } else {
                LogUtil.logWarn(TAG, "no container for the ad's views");
                return;
            }
        }
        adData.registerViewForInteraction(target, views, views, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                dispatchClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                dispatchClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                dispatchShown();
            }
        });
    }

    /** Nothing to fetch before binding: the ad arrives with its texts and picture addresses. */
    @Override
    public void prepare() {
    }

    /** No ad-tag art of this network: the style shows the source name instead. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getAdPositionId() {
        return loader == null ? null : loader.getPositionId();
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDescription();
    }

    @Override
    public String getImageUrl() {
        return getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (adTags == null) {
            adTags = new ArrayList<>();
            List<TTImage> images = adData.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    if (image != null && !TextUtils.isEmpty(image.getImageUrl())) {
                        adTags.add(image.getImageUrl());
                    }
                }
            }
        }
        return adTags;
    }

    @Override
    public String getButtonText() {
        return adData.getButtonText();
    }

    /** Rendered from its pictures by the ad style; no video view is handed over. */
    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getIconUrl() {
        TTImage icon = adData.getIcon();
        return icon == null ? null : icon.getImageUrl();
    }

    @Override
    public String getSourceName() {
        return adData.getSource();
    }

    @Override
    public View createAdView() {
        return null;
    }
}
