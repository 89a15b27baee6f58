package com.syvetor.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.business.R;
import com.syvetor.business.view.QuanWebView;

/**
 * A web page (a {@link QuanWebView} with its JS bridge) as a fragment; the url comes in its arguments.
 */
public class CommonWebViewFragment extends Fragment {
    private QuanWebView webView;

    public static CommonWebViewFragment newInstance(String url) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonDialogWebViewActivity.KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = (QuanWebView) inflater.inflate(R.layout.web_fragment_common_webview, container, false);
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.createWebInterface(null);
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
    }

    @Override
    public void onPause() {
        webView.pauseWebView();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }
}
