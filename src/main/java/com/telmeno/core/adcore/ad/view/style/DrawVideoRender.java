package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * Native ad card for draw (full-height) videos, with the action button's colours the caller chooses.
 */
public class DrawVideoRender extends NativeAdRender {
    public DrawVideoRender(Context context, ViewGroup container) {
        super(context, container);
    }

    /** Colours of the action button's background (a gradient when more than one). */
    public void setButtonColors(int[] colors) {
        GradientDrawable background = new GradientDrawable();
        if (colors.length == 1) {
            background.setColor(colors[0]);
        } else {
            background.setColors(colors);
        }
        actionButton.setBackground(background);
    }

    public void setButtonTextColor(int color) {
        actionButton.setTextColor(color);
    }
}
