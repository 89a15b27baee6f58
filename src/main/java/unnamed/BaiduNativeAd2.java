/*
 * Adapts a Baidu NativeResponse to the shared AbstractAdView contract. The getters map the
 * response's title, description, icon, logo, images, brand and action type onto the base class's
 * accessors, and createAdView wraps the response in a lazily built XNativeView player. Attaching
 * views goes through onViewsAttached, which registers them with the response so Baidu clicks and
 * exposures become dispatchClicked and dispatchShown calls. onViewAttached reaches it only when a
 * reflective lookup on AbstractAdView fails. Each method times its own body and prints the elapsed
 * milliseconds only if they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduNativeAd2 extends AbstractAdView<NativeResponse> {
    /**
     * Built once by createAdView and reused on every later call; null until then.
     */
    private XNativeView nativeView;
    /**
     * Context from the constructor, used only to build nativeView; getButtonText reads resources
     * through AdCore instead.
     */
    private Context context;
    public BaiduNativeAd2(Context context, NativeResponse response, IAdListener listener) {
        super(response, listener);
        this.context = context;
    }

    @Override
    protected void onViewAttached(ViewGroup adContainer, View view) {

        // Start of the timing pattern repeated in every method: the start time is subtracted at
        // the end, and the result is printed only above a fixed threshold.
        long __tx_currtime = System.currentTimeMillis();
        boolean __tx_methodExist = false;
        Class base = AbstractAdView.class;
        Class[] params = new Class[2];
        params[0] = ViewGroup.class;
        params[1] = List.class;
        try {
            // Looks for a method declared directly on AbstractAdView that takes a ViewGroup and a
            // List; getDeclaredMethod ignores inherited methods. Finding it sets the flag and
            // skips the fallback below.
            base.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            __tx_methodExist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Fallback when the lookup failed: the single view is wrapped in a one-element list so
        // registration still happens through onViewsAttached.
        if (!__tx_methodExist) {
            LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            viewList.add(view);
            onViewsAttached(adContainer, viewList);
        }

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    @Override
    protected void onViewsAttached(ViewGroup adContainer, List<View> views) {
        // The exposure target defaults to the given container and changes only when the container
        // has to be derived below.
        View exposedTarget = adContainer;
        long __tx_currtime = System.currentTimeMillis();
        // Nothing is registered for missing ad data or for a null or empty view list; only the
        // timing runs.
        if (adData != null && views != null && views.size() > 0) {
            if (adContainer == null) {
                // no container given: use the first view itself or its parent
                View first = views.get(0);
                // Example: a bare TextView inside a LinearLayout gives the LinearLayout as
                // container, while a detached TextView leaves both the container and the exposure
                // target null.
                if (first instanceof ViewGroup) {
                    adContainer = (ViewGroup) first;
                    exposedTarget = adContainer;
                } else if (first.getParent() != null) {
                    adContainer = (ViewGroup) first.getParent();
                    exposedTarget = adContainer;
                } else {
                    adContainer = null;
                    exposedTarget = null;
                }
            }
            // Copied to a final local so the anonymous listener can capture it, since
            // exposedTarget is reassigned above.
            final View exposedView = exposedTarget;
            // The same list serves as both the clickable views and the creative views, so every
            // passed view reports clicks.
            adData.registerViewForInteraction(adContainer, views, views, new NativeResponse.AdInteractionListener() {

                // Union clicks, exposure failures and status changes are received here but not
                // forwarded to listeners.
                @Override
                public void onAdUnionClick() {
                    long __tx_currtime = System.currentTimeMillis();

                    __tx_currtime = System.currentTimeMillis() - __tx_currtime;
                    if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override
                public void onAdClick() {
                    long __tx_currtime = System.currentTimeMillis();

                    LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the click to the base class's listeners.
                    dispatchClicked();

                    __tx_currtime = System.currentTimeMillis() - __tx_currtime;
                    if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override
                public void onADExposed() {
                    long __tx_currtime = System.currentTimeMillis();

                    LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the derived container before listeners
                    // hear dispatchShown, so the response is informed first.
                    adData.recordImpression(exposedView);
                    dispatchShown();

                    __tx_currtime = System.currentTimeMillis() - __tx_currtime;
                    if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long __tx_currtime = System.currentTimeMillis();

                    __tx_currtime = System.currentTimeMillis() - __tx_currtime;
                    if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override
                public void onADStatusChanged() {
                    long __tx_currtime = System.currentTimeMillis();

                    __tx_currtime = System.currentTimeMillis() - __tx_currtime;
                    if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
        }

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void prepare() {
        long __tx_currtime = System.currentTimeMillis();

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int getLayoutId() {
        long __tx_currtime = System.currentTimeMillis();

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        // Returns the Baidu logo mipmap resource rather than a layout.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }
    @Override
    public String getAdPositionId() {
        long __tx_currtime = System.currentTimeMillis();

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        // Returns the response's Baidu logo URL.
        return adData.getBaiduLogoUrl();
    }

    @Override
    public String getTitle() {
        long __tx_currtime = System.currentTimeMillis();

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        long __tx_currtime = System.currentTimeMillis();

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return adData.getDesc();
    }

    @Override
    public String getImageUrl() {
        long __tx_currtime = System.currentTimeMillis();

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        // Returns the response's icon URL; the full-size images come from getImageUrls.
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        long __tx_currtime = System.currentTimeMillis();

        // Built once and cached in adTags: a single main image wins, otherwise all multi-picture
        // URLs are copied. With neither, the list stays empty rather than null, and later calls
        // return the cached list unchanged.
        if (adTags == null) {
            adTags = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                adTags.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                adTags.addAll(adData.getMultiPicUrls());
            }
        }

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return adTags;
    }

    @Override
    public String getButtonText() {
        long __tx_currtime = System.currentTimeMillis();

        // Action type 2 counts as video here, as in isVideo, and selects the download label; any
        // other type gets the detail label.
        int resId = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String __tx_r = AdCore.getContext().getResources().getString(resId);

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));} return __tx_r;
    }

    @Override
    public boolean isVideo() {
        long __tx_currtime = System.currentTimeMillis();

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        // True only when the response's action type equals 2.
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));} return adData.getAdActionType() == 2;
    }

    @Override
    public String getIconUrl() {
        long __tx_currtime = System.currentTimeMillis();

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        // Returns the response's brand name.
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));} return adData.getBrandName();
    }

    @Override
    public String getSourceName() {
        long __tx_currtime = System.currentTimeMillis();

        // The source name is a fixed decoded string, the same on every call.
        String __tx_r = StringDecoder.decode(new byte[]{}, new byte[]{});
        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));} return __tx_r;
    }
    @Override
    public View createAdView() {
        long __tx_currtime = System.currentTimeMillis();

        // The player is created and rendered only on the first call. Repeated calls hand back the
        // same view, which Android allows in only one parent at a time.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            // Shows a 1dp gray progress bar on black, then binds the response before render so the
            // player has content to draw.
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(adData);
            nativeView.render();
        }

        __tx_currtime = System.currentTimeMillis() - __tx_currtime;
        if (__tx_currtime > 1688036443819L) {System.out.println(__tx_currtime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return nativeView;
    }
}
