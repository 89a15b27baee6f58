/*
 * Dialog base that inflates its layout in the constructor, so subclasses can reach views through
 * contentView before onCreate, and installs that view when the dialog is created. It records when
 * it has stopped and swallows exceptions from show and dismiss, logging show failures only in a
 * debug configuration.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppConfig;
import unnamed.LogFactory;

public class BaseDialog extends Dialog {
    protected View contentView;
    private int layoutRes;

    public BaseDialog(Activity context, int resLayout) {
        // Uses the customDialog style as the theme.
        this(context, R.style.customDialog, resLayout);
    }

    public BaseDialog(Activity context, int theme, int resLayout) {
        super(context, theme);
        this.layoutRes = resLayout;
        // Inflated with no parent, so the layout parameters on the XML root are not applied.
        contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);
    }

    /**
     * Set to true in onStop and never reset, so a dialog shown again still reports that it is
     * stopped.
     */
    private boolean stopped;
    protected boolean isStopped() {
        return stopped;
    }
    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // 忽略关闭弹窗时的异常
        }
    }

    @Override
    public void show() {
        // Any exception from showing is caught, so callers never see it; its message goes to
        // LogFactory only when AppConfig reports debug.
        try {
            super.show();
        } catch (Exception e) {
            if (AppConfig.isDebug()) {

                LogFactory.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }

}
