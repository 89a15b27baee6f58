/*
 * Adapts a Baidu NativeResponse to AbstractAdView for ads shown without their own media view:
 * createAdView always returns null, and the getters read text, image and logo fields straight from
 * adData. onViewAttached funnels into onViewsAttached, which registers the views with the SDK so
 * clicks reach dispatchClicked and exposures are recorded and then reach dispatchShown. The image
 * URL list is computed once and cached in adTags. Every method times itself and prints the elapsed
 * milliseconds only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduSimpleNativeAd extends AbstractAdView<NativeResponse>{
    /**
     * Takes no Context, since this class never builds an SDK view.
     */
    public BaiduSimpleNativeAd(NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
    }

    @Override
    protected void onViewAttached(ViewGroup container, View adView) {
        // Start of the timing pattern repeated in each method: elapsed milliseconds are printed
        // only when they exceed the constant compared below.
        long start = System.currentTimeMillis();
        boolean herited = false;

        // only forward to the list variant when the base class does not declare it
        try {
            // getDeclaredMethod sees only methods declared on AbstractAdView itself, not inherited
            // ones; finding one with the decoded name and (ViewGroup, List) parameters sets
            // herited and skips forwarding.
            AbstractAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class, List.class);
            herited = true;
        } catch (NoSuchMethodException e) {
            // A missing method leads to forwarding; the trace is printed and the exception stops
            // here.
            e.printStackTrace();
        }
        if (herited == false) {
            LogUtil.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A one-element list lets the single view go through the list-based registration.
            List<View> views = new ArrayList<View>();
            views.add(adView);
            onViewsAttached(container,views);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewsAttached(final ViewGroup container, List<View> views) {
        long start = System.currentTimeMillis();
        // Without ad data or with a null or empty view list nothing is registered, so no click or
        // exposure callbacks follow.
        if(adData != null && views != null && views.size() > 0) {
            ViewGroup interactionView = container;
            // Falls back from the container to the first view if it is a ViewGroup, else to that
            // view's parent. Example: container null and views = [an ImageView inside a
            // LinearLayout] gives the LinearLayout; an ImageView with no parent gives null.
            if (interactionView == null) {
                View view = views.get(0);
                if (view instanceof ViewGroup) {
                    interactionView = (ViewGroup)view;
                }else {
                    if (view.getParent() != null) {
                        interactionView = (ViewGroup) view.getParent();
                    }else {
                        interactionView = null;
                    }
                }
            }
            // Final copy captured by the listener for recordImpression.
            final View exposureView = interactionView;
            // The same list is passed as both the clickable views and the creative views.
            adData.registerViewForInteraction(interactionView, views, views, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposureFailed(int i) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1688036443818L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long start = System.currentTimeMillis();
                    LogUtil.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the SDK click to the base class dispatch.
                    dispatchClicked();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1688036443818L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long start = System.currentTimeMillis();
                    LogUtil.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Records the impression with the SDK on the interaction view before
                    // dispatchShown notifies listeners.
                    adData.recordImpression(exposureView);
                    dispatchShown();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1688036443818L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1688036443818L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1688036443818L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepare() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Returns the bundled Baidu logo mipmap id, not a layout resource.
        int logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logo;
    }

    @Override
    public String getAdPositionId() {
        long start = System.currentTimeMillis();
        // Returns the SDK's Baidu logo URL.
        String logoUrl = adData.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        String desc = adData.getDesc();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getImageUrl() {
        long start = System.currentTimeMillis();
        // Returns the icon URL; main images come from getImageUrls.
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;

    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();

        // Computed once: a non-empty main image URL becomes a one-item list, otherwise the
        // multi-picture URLs are copied. Example: main URL "" and multi [u1, u2, u3] give [u1, u2,
        // u3]. With neither, an empty list is cached and never recomputed.
        if(adTags == null) {
            adTags = new ArrayList<String>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                adTags.add(adData.getImageUrl());
                }
                else if(adData.getMultiPicUrls()!= null && adData.getMultiPicUrls().size() > 0) {
                    adTags.addAll(adData.getMultiPicUrls());
                }
            }
        List<String> urls = adTags;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        // isVideo decides the label: action type 2 gives the download text, any other type the
        // detail text.
        final int id = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;

        // Resources come from the global AdCore context.
        String text = AdCore.getContext().getResources().getString(id);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public boolean isVideo() {
        long start = System.currentTimeMillis();
        // Compares the SDK action type to 2, which getButtonText uses to choose its label.
        boolean result = adData.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        // Returns the brand name, not a URL.
        String brandName = adData.getBrandName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getSourceName() {
        long start = System.currentTimeMillis();
        // The source name is the decoder result, the same for every ad.
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public View createAdView() {
        // Always returns null: this class supplies no media view, so callers get only the getters'
        // data.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
