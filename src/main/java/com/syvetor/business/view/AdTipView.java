package com.syvetor.business.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * Tip bar laid over the page while a reward ad plays (title, content and a sub line).
 */
public class AdTipView {
    private final Activity activity;
    private View tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String content, String subContent) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        dismiss();
        tipView = LayoutInflater.from(activity).inflate(R.layout.business_ad_tip_view, root, false);
        setText(R.id.tv_title, title);
        setText(R.id.tv_content, content);
        setText(R.id.tv_sub_content, subContent);
        root.addView(tipView);
    }

    private void setText(int id, String text) {
        TextView textView = tipView.findViewById(id);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void dismiss() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
