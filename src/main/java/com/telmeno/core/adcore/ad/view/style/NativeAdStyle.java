package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AbstractAdView;

/**
 * The views a self-rendered (native) ad is drawn into, and binding an ad item to them.
 */
public interface NativeAdStyle {
    Context getContext();

    ViewGroup getRootView();

    <T extends ViewGroup> T getContainer();

    TextView getTitleView();

    TextView getDescriptionView();

    ImageView getIconView();

    ImageView getImageView();

    TextView getActionButton();

    ImageView getCloseButton();

    View getAdTagView();

    View getAdLogoView();

    int getAdTagResource();

    void setClickable(boolean clickable);

    void setVideoMuted(boolean muted);

    void setVisibleState(boolean visible);

    void bindAdItem(AbstractAdView<?> adItem);
}
