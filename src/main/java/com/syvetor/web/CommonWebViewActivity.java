package com.syvetor.web;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.syvetor.business.activity.BaseLoadingActivity;

/**
 * Full-screen web page: hosts a {@link CommonWebViewFragment} for the url in its intent.
 */
public class CommonWebViewActivity extends BaseLoadingActivity {
    private CommonWebViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.primary);
        setContentView(content);
        fragment = CommonWebViewFragment.newInstance(getIntent().getStringExtra(CommonDialogWebViewActivity.KEY_URL));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.primary, fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.getWebView() != null && fragment.getWebView().canGoBack()) {
            fragment.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }
}
