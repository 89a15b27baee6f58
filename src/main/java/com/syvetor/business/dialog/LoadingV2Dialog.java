package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * Loading dialog shown for pages and games; a page may give its own image (url) and whether it can be cancelled.
 */
public class LoadingV2Dialog extends BaseDialog {
    private String imageUrl;

    public LoadingV2Dialog(Activity context) {
        super(context, R.layout.business_dialog_loading_v2);
        setCancelable(false);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        ImageView imageView = contentView.findViewById(R.id.loading_image);
        ImageView progress = contentView.findViewById(R.id.loading_progress);
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
