package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that reports page progress and hands file chooser requests of a page to its listener.
 */
public class ProgressChromeClient extends WebChromeClient {

    private final FileChooserListener fileChooserListener;

    public ProgressChromeClient(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooserListener == null) {
            return false;
        }
        fileChooserListener.showFileChooserCallBack(filePathCallback);
        return true;
    }

    // called by older web views (API < 21)
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    public interface FileChooserListener {
        void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
