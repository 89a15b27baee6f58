package com.syvetor.business.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.telmeno.core.widget.ProgressDialog;

/**
 * A page with a title: subclasses give their layout, their title options and set up their views; its loading dialog is a
 * progress dialog.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        TitleBarOptions options = titleBarOptions();
        if (options != null && options.title != null) {
            setTitle(options.title);
        }
        initView();
    }

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();

    @Override
    protected Dialog createLoadingDialog() {
        return new ProgressDialog(this);
    }
}
