// Stand-in for the GDT / Tencent Ads SDK (not served): one loaded native ad, an image ad (no app to download).
// Binding it to views raises the exposure; a click on a bound view raises the click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.StandIn;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private static final int PATTERN_IMAGE = 1;

    private final Map<String, Object> extraInfo = StandIn.extraInfo();
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean destroyed;

    NativeUnifiedADData() {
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

    public String getImgUrl() {
        return StandIn.IMAGE_URL;
    }

    public List<String> getImgList() {
        return Collections.singletonList(StandIn.IMAGE_URL);
    }

    public boolean isAppAd() {
        return false;
    }

    /** Details of the app an app ad installs; null for this ad, which has none. */
    public AppInfo getAppMiitInfo() {
        return null;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public int getECPM() {
        return StandIn.ECPM;
    }

    public String getECPMLevel() {
        return StandIn.ECPM_LEVEL;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void bindAdToView(Context context, NativeAdContainer container, ViewGroup.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        StandIn.post(() -> {
            if (eventListener != null && !destroyed) {
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /** An image ad has no video: the media view shows the image and the video callbacks run through at once. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        ImageView image = new ImageView(mediaView.getContext());
        image.setImageURI(Uri.parse(StandIn.IMAGE_URL));
        mediaView.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        StandIn.post(() -> {
            listener.onVideoInit();
            listener.onVideoLoaded(0);
            listener.onVideoReady();
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    public void resume() {
        if (mediaListener != null && !destroyed) {
            mediaListener.onVideoResume();
        }
    }

    public void sendWinNotification(Number price) {
        // the result would go to the network's bidding server; there is none here
    }

    public void sendLossNotification(int winPrice, int reason, String winner) {
        // the result would go to the network's bidding server; there is none here
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
        mediaListener = null;
    }

    /** Details of the app an app ad installs. */
    public interface AppInfo {
        String getAppName();

        String getVersionName();

        String getAuthorName();

        String getPrivacyAgreement();

        String getPermissionsUrl();
    }
}
