package com.syvetor.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.BaseWebHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarUtil;

/**
 * A web page (a {@link QuanWebView} with its JS bridge) under a covered action bar, as a fragment; the url comes
 * in its arguments. It hosts the page's bridge calls: action bar buttons and style, pull to refresh, loading, close,
 * and keeps what the page asked: back presses, reload after a login, resume and pause (its screen honours them).
 */
public class CommonWebViewFragment extends Fragment implements BaseWebHost, CommonCoveredActionBar.ActionBarListener {
    private QuanWebView webView;
    private CommonCoveredActionBar actionBar;
    private ActionBarButtonController buttonController;
    boolean takeOverBackPressed;
    boolean reloadWhenLogin;
    private boolean callbackWhenResumAndPause;

    public static CommonWebViewFragment newInstance(String url) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonDialogWebViewActivity.KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.web_fragment_common_webview, container, false);
        webView = root.findViewById(R.id.quan_web_view);
        actionBar = root.findViewById(R.id.covered_action_bar);
        actionBar.setTitleWithListener(null, this);
        actionBar.showBackIcon();
        actionBar.setBackClickListener(v -> requireActivity().onBackPressed());
        webView.setScrollListener(actionBar::onScrollChanged);
        webView.setReloadLoginListener(enable -> reloadWhenLogin = enable);
        webView.setResumePauseListener(enable -> callbackWhenResumAndPause = enable);
        buttonController = new ActionBarButtonController(inflater.getContext());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.createWebInterface(this);
        String url = getArguments() == null ? null : getArguments().getString(CommonDialogWebViewActivity.KEY_URL);
        webView.loadUrl(url, true);
    }

    public QuanWebView getWebView() {
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeWebView();
        if (callbackWhenResumAndPause) {
            callPage();
        }
    }

    @Override
    public void onPause() {
        webView.pauseWebView();
        if (callbackWhenResumAndPause) {
            callPage();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        buttonController.release();
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Tells the page of a back press it took over, of resume and pause, of an account change or a push (hidden scripts). */
    void callPage() {
        WebViewHelper.runJavascript((BaseWebView) webView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        callPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        callPage();
    }

    // --- what the page's bridge asks of its host ---

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void setActionButtons(String buttons) {
        ActionBarButtonList list = JSON.parseObject(buttons, ActionBarButtonList.class);
        if (list != null && webView != null) {
            buttonController.setButtons(list, actionBar.getMenuContainer(), (BaseWebView) webView.getWebView());
        }
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {
        actionBar.applyJsonConfig(params);
    }

    @Override
    public void showLoadingPage() {
        webView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        webView.hideLoadingPage();
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        webView.enablePullToRefresh(enable);
    }

    @Override
    public void pullToRefresh() {
        webView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        webView.onRefreshComplete();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        webView.enableReloadWhenLogin(enable);
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        webView.enableOnResumeOnPause(enable);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        webView.enableUploadAdSdkStatistic(enable);
    }

    @Override
    public String getPathId() {
        return webView.getPathId();
    }

    @Override
    public String getWebviewTitle() {
        return webView.getWebviewTitle();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return webView.getFeedAdContainer();
    }

    @Override
    public void updateTipStatus(int type) {
        webView.updateTipStatus(type);
    }

    @Override
    public String getPushArriveId() {
        return webView.getPushArriveId();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return webView.getWebViewLocationOnScreen();
    }

    // --- the covered action bar's requests to the page's window ---

    @Override
    public void setStatusBarVisibility(int visibility) {
        BarUtils.setStatusBarVisibility(requireActivity(), visibility == View.VISIBLE);
    }

    @Override
    public void setLightStatusBar(boolean light) {
        if (light) {
            StatusBarUtil.setLightStatusBar(requireActivity());
        } else {
            StatusBarUtil.clearLightStatusBar(requireActivity());
        }
    }

    @Override
    public void setBarBackground(int color) {
        BarUtils.setStatusBarColor(requireActivity(), color);
    }
}
