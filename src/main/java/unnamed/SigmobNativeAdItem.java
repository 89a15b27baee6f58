/*
 * Adapts one Sigmob native ad record to the shared ad view base class. The worker calls
 * setupMediaView before rendering. That call builds the MediaViewLayout that createAdView returns
 * and picks image or video mode from the ad's pattern type. onViewsAttached then hands the
 * clickable views, the image list and, in video mode, the media container to the SDK. Exposure and
 * click events from the SDK go through the base class dispatch methods, and show errors go to the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAdItem extends AbstractAdView<WindNativeAdData> {
    public SigmobNativeAdItem(WindNativeAdData fbNativeAd, IAdListener adListener) {
        super(fbNativeAd, adListener);
    }

    @Override
    protected void onViewsAttached(ViewGroup parent, List<View> clickViews) {
        // The same clickViews list is passed for both view-list arguments. Detail show and dismiss
        // events are ignored, so only exposure, click and error reach the app.
        adData.bindViewForInteraction(parent, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                dispatchShown();
            }

            @Override
            public void onAdClicked() {
                dispatchClicked();
            }

            @Override
            public void onAdDetailShow() {

            }

            @Override
            public void onAdDetailDismiss() {

            }

            @Override
            public void onAdError(WindAdError windAdError) {
                // With a null listener the error is dropped. A listener that implements
                // IAdListener2 gets the SDK error code and message, and a plain IAdListener gets
                // the no-argument callback.
                if (adListener != null) {
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        adListener.onAdShowFailed();
                    }
                }
            }
        });
        // imageViews is non-null only when setupMediaView saw pattern type 2 or 3. Image binding
        // is therefore skipped for video ads, for unknown types, and when setupMediaView has not
        // run.
        if (imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }
        // videoMode is true only for pattern type 1, and mediaViewLayout has been created in the
        // same setupMediaView call. The media listener bodies are empty, so video events are not
        // forwarded to any listener.
        if (videoMode) {
            adData.bindMediaView(mediaViewLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(WindAdError windAdError) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
        }
    }

    /**
     * These fields are written by setupMediaView and read by onViewsAttached and createAdView.
     */
    private List<ImageView> imageViews;
    private MediaViewLayout mediaViewLayout;
    private boolean videoMode;

    /**
     * For a pattern type other than 1, 2 or 3, neither branch runs. The container stays empty,
     * imageViews keeps its previous value and videoMode keeps its previous value, which starts as
     * false.
     */
    void setupMediaView(Activity activity) {
        mediaViewLayout = new MediaViewLayout(activity);
        // The layout fills the parent's width, takes its content's height, and is centered when
        // its parent is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaViewLayout.setLayoutParams(params);
        // pattern types 3 and 2 are shown as an image, type 1 as a video
        int adPatternType = adData.getAdPatternType();
        if (adPatternType == 3
                || adPatternType == 2) {
            ImageView imageView = new ImageView(activity);
            // A new one-element list is made on each call, so a repeated call replaces the image
            // views from the earlier layout.
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            mediaViewLayout.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoMode = false;
            LogUtil.logDebug(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else if (adPatternType == 1) {
            videoMode = true;
            LogUtil.logDebug(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepare() {
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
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

    /**
     * This returns null rather than an empty list, so callers must check for null.
     */
    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getButtonText() {
        return adData.getCTAText();
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getIconUrl() {
        return adData.getTitle();
    }

    @Override
    public String getSourceName() {
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    /**
     * This is null until setupMediaView has run, and it is a new layout after each setupMediaView
     * call.
     */
    @Override
    public View createAdView() {
        return mediaViewLayout;
    }
}
