package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractAdView;

/**
 * Base of the native ad renders: builds an ad card (image or video, title, description, icon, action button,
 * ad tag and close button) inside the container it is given and binds an ad item to it. The item gets the
 * clickable views so that the network tracks the shows and clicks on them.
 */
public abstract class AdStyle implements NativeAdContainerRender, INativeAdRender, AdRenderStyle {
    protected final Context context;
    protected final ViewGroup container;
    protected final LinearLayout rootView;
    protected final FrameLayout mediaContainer;
    protected final ImageView imageView;
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView descriptionView;
    protected final TextView actionButton;
    protected final ImageView closeButton;
    protected final TextView adTagView;
    protected boolean videoMuted;
    protected AbstractAdView<?> adItem;

    protected AdStyle(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        mediaContainer = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mediaContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adTagView = new TextView(context);
        adTagView.setTextSize(10);
        mediaContainer.addView(adTagView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        closeButton = new ImageView(context);
        GradientDrawable closeShape = new GradientDrawable();
        closeShape.setShape(GradientDrawable.OVAL);
        closeShape.setColor(0x66000000);
        closeShape.setSize(36, 36);
        closeButton.setImageDrawable(closeShape);
        mediaContainer.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        rootView.addView(mediaContainer);
        titleView = new TextView(context);
        rootView.addView(titleView);
        descriptionView = new TextView(context);
        rootView.addView(descriptionView);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        bottom.addView(iconView, new LinearLayout.LayoutParams(72, 72));
        actionButton = new TextView(context);
        actionButton.setGravity(Gravity.CENTER);
        bottom.addView(actionButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rootView.addView(bottom);
        if (container != null) {
            container.removeAllViews();
            container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) (container != null ? container : rootView);
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getDescriptionView() {
        return descriptionView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public TextView getActionButton() {
        return actionButton;
    }

    @Override
    public ImageView getCloseButton() {
        return closeButton;
    }

    @Override
    public View getAdTagView() {
        return adTagView;
    }

    @Override
    public View getAdLogoView() {
        return adTagView;
    }

    @Override
    public int getAdTagResource() {
        return 0;
    }

    @Override
    public void setClickable(boolean clickable) {
        rootView.setClickable(clickable);
    }

    @Override
    public void setVideoMuted(boolean muted) {
        this.videoMuted = muted;
    }

    @Override
    public void setVisibleState(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindAdItem(AbstractAdView<?> item) {
        this.adItem = item;
        item.setStyle(this);
        titleView.setText(item.getTitle());
        descriptionView.setText(item.getDescription());
        actionButton.setText(item.getButtonText());
        adTagView.setText(item.getSourceName());
        // the networks' items flag an app to download in isVideo; their media view, where they have one, is createAdView's
        View video = item.createAdView();
        if (video != null) {
            if (video.getParent() instanceof ViewGroup) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            imageView.setVisibility(View.GONE);
            mediaContainer.addView(video, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            List<String> pictures = item.getImageUrls();
            loadImage(imageView, pictures == null || pictures.isEmpty() ? item.getImageUrl() : pictures.get(0));
        }
        // the networks' items give their icon as the image url, and a name in the icon url slot
        loadImage(iconView, item.getImageUrl());
        closeButton.setOnClickListener(v -> {
            if (container != null) {
                container.removeView(rootView);
            }
            item.dispatchClosed();
        });
        List<View> clickViews = new ArrayList<>();
        clickViews.add(rootView);
        clickViews.add(actionButton);
        item.exposeViews(getContainer(), clickViews);
    }

    private void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        try {
            Glide.with(context.getApplicationContext()).load(url).into(view);
        } catch (RuntimeException e) {
            view.setVisibility(View.GONE);
        }
    }
}
