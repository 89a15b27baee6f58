/*
 * Wraps a unified native ad object from the qq.e SDK so host code can show it through the
 * AbstractAdView contract. When views are attached, onViewsAttached binds the ad into a
 * NativeAdContainer. That container is either found among the main view's ancestors or created
 * inside the main view with a small placeholder that receives forwarded clicks. Exposure and click
 * callbacks go to dispatchShown and dispatchClicked, and errors go to StatisticsManager.
 * createAdView must run before binding for a video MediaView to be wired up. The getters map ad
 * fields onto the host's accessors.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends AbstractAdView<NativeUnifiedADData> {
    /**
     * Edge length of the click placeholder, 15dp converted to pixels once when the class loads.
     */
    private static final int viewSize = DensityUtils.dpToPx(15.0F);
    /**
     * Stays null when the short constructor is used; onViewsAttached then builds a default option
     * before binding video.
     */
    private VideoOption videoOption;
    /**
     * Set only by createAdView, so video is bound only if createAdView ran before onViewsAttached.
     */
    private MediaView mediaView;
    /**
     * placeId, scene and sourceTag are kept only to label error reports sent to StatisticsManager.
     */
    private final String placeId;
    private final String scene;
    private final String sourceTag;

    public GdtNativeAd(NativeUnifiedADData nativeADData, VideoOption videoOption, String placeId, String scene, String sourceTag, IAdListener adListener) {
        super(nativeADData, adListener);
        this.placeId = placeId;
        this.scene = scene;
        this.sourceTag = sourceTag;
        this.videoOption = videoOption;
    }

    public GdtNativeAd(NativeUnifiedADData nativeADData, String placeId, String scene, String sourceTag, IAdListener adListener) {
        this(nativeADData, null, placeId, scene, sourceTag, adListener);
    }

    @Override
    protected void onViewAttached(ViewGroup mainView, View clickView) {
        boolean migrateToAttachViews = false;
        try {
            // Reflection check for a method declared on AbstractAdView with the name returned by
            // d.a and a (ViewGroup, List) signature; when it exists, this method binds nothing
            // itself.
            AbstractAdView.class.getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            migrateToAttachViews = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fallback path: wraps the single click view in a list so both entry points share one
        // binding routine.
        if (!migrateToAttachViews) {
            LogUtil.logWarn(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onViewsAttached(mainView, clickViews);
        }
    }

    @Override
    protected void onViewsAttached(ViewGroup mainView, List<View> clickViews) {
        // Nothing is bound for a missing main view or an empty click list, so no events will ever
        // be dispatched.
        if (mainView == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }

        Context context = mainView.getContext();
        NativeAdContainer adContainer = findAdContainer2(mainView);
        List<View> bindViews;
        // No container in the ancestors: one is added filling mainView, and only the 15dp
        // placeholder is registered with the SDK. Only the first click view forwards taps to it,
        // so other entries in clickViews get no listener.
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            mainView.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final View placeHolder = new View(context);
            bindViews = new ArrayList<>();
            bindViews.add(placeHolder);
            adContainer.addView(placeHolder, viewSize, viewSize);
            View clickView = clickViews.get(0);
            clickView.setOnClickListener(v -> clickThrough(placeHolder, v));
        } else {
            // An existing container lets the caller's click views be registered with the SDK
            // directly.
            bindViews = clickViews;
        }
        LogUtil.logInfo(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + clickViews.size());
        adData.bindAdToView(context, adContainer, null, bindViews);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                dispatchShown();
            }

            @Override
            public void onADClicked() {
                dispatchClicked();
            }

            @Override
            public void onADError(AdError adError) {
                // The reported text is the error code, the string from d.a, then the SDK message.
                String msg = adError.getErrorCode() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                StatisticsManager.getInstance(AdCore.getContext()).reportAdError(1, placeId, scene, sourceTag, msg);
            }

            @Override
            public void onADStatusChanged() {
            }
        });

        // mediaView is non-null only for pattern-type-2 ads whose createAdView was already called.
        if (mediaView != null) {
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // All media callbacks are empty; playback state is not forwarded to the listener.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoError(AdError adError) {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoLoaded(int i) {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }
            });
        }
    }

    /**
     * performClick runs the click handling the SDK attached to the placeholder, then the
     * triggering view is reported to the analytics click tracker.
     */
    private static void clickThrough(View gdtClickView,View triggerView){
        gdtClickView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(triggerView);
    }

    /**
     * Checks at most six ancestors, from the parent up to the sixth. Example: with the container
     * as grandparent, index 0 checks the parent and index 1 returns the grandparent. It returns
     * null on reaching the root or after six misses.
     */
    private NativeAdContainer findAdContainer2(ViewGroup view) {
        // Searches the nearest ancestors for an existing NativeAdContainer
        ViewParent nativeAdContainer = view.getParent();
        for (int index = 0; index <= 5; index++) {
            if (nativeAdContainer instanceof NativeAdContainer) {
                return (NativeAdContainer) nativeAdContainer;
            }

            if (nativeAdContainer == null) {
                break;
            }
            nativeAdContainer = nativeAdContainer.getParent();
        }
        return null;
    }

    @Override
    public void prepare() {
        // Destroys the current ad data and swallows any exception the SDK throws.
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getTitle() {
        // The app name from the MIIT info is preferred over the ad title when present and
        // non-empty.
        if (adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            return adData.getAppMiitInfo().getAppName();
        }
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getImageUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in adTags; later calls return the same list. It falls back to the
        // single image URL when the image list is null or empty.
        if (adTags == null) {
            adTags = new ArrayList<>();
            List<String> gdtImages = adData.getImgList();
            if (gdtImages != null && !gdtImages.isEmpty()) {
                adTags.addAll(gdtImages);
            } else {
                String image =  adData.getImgUrl();
                adTags.add(image);
            }
        }
        return adTags;
    }

    @Override
    public String getButtonText() {
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isVideo() {
        return adData.isAppAd();
    }

    @Override
    public String getIconUrl() {
        return adData.getTitle();
    }

    @Override
    public String getSourceName() {
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    @Override
    public View createAdView() {
        // pattern type 2: video ad, shown in a MediaView
        if (adData.getAdPatternType() == 2) {
            // The same MediaView is reused across calls, so repeated calls return one view; other
            // pattern types get null and no media binding.
            if (mediaView == null) {
                mediaView = new MediaView(AdCore.getContext());
            }
            return mediaView;
        }
        else {
            return null;
        }
    }
}
