// Stand-in for the Sigmob SDK (not served): one loaded native ad, an image ad. Binding its views raises the
// exposure; a click on a click view raises the click.
package com.sigmob.windad.natives;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    private static final int PATTERN_IMAGE = 2;

    private NativeADMediaListener mediaListener;
    private boolean destroyed;

    WindNativeAdData() {
    }

    public String getTitle() {
        return StandIn.TITLE;
    }

    public String getDesc() {
        return StandIn.DESC;
    }

    public String getIconUrl() {
        return StandIn.IMAGE_URL;
    }

    public String getCTAText() {
        return StandIn.CTA;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        StandIn.post(() -> {
            if (!destroyed) {
                listener.onAdExposed();
            }
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView imageView : imageViews) {
            imageView.setImageURI(Uri.parse(StandIn.IMAGE_URL));
        }
    }

    /** An image ad has no video: the media view shows the image and the video callbacks run through at once. */
    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
        mediaListener = listener;
        ImageView image = new ImageView(mediaContainer.getContext());
        image.setImageURI(Uri.parse(StandIn.IMAGE_URL));
        mediaContainer.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        StandIn.post(() -> {
            listener.onVideoLoad();
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    public void pauseVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void resumeVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoResume();
        }
    }

    public void destroy() {
        destroyed = true;
        mediaListener = null;
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
