package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * What the JS bridge ({@link BaseWebInterface}) asks of the page that holds the web view.
 */
public interface WebContainer {

    Activity getActivity();

    void close();

    void reload();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void setActionButtons(String buttons);

    void updateCoveredActionBar(JSONObject params);

    String getPathId();

    String getWebviewTitle();

    FeedAdContainerView getFeedAdContainer();
}
