package com.syvetor.web;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.router.account.AccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen web page: hosts a {@link CommonWebViewFragment} for the url in its intent, and honours what its page
 * asked: back presses handed to the page, the page reloaded after a login.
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
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        if (fragment != null && fragment.reloadWhenLogin) {
            fragment.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.takeOverBackPressed) {
            fragment.callPage();
            return;
        }
        if (fragment != null && fragment.getWebView() != null && fragment.getWebView().canGoBack()) {
            fragment.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }
}
