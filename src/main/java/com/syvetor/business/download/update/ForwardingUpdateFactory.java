/*
 * Adapts one fixed DownloadListener to the factory interface. Each call to createListener returns
 * a fresh wrapper that relays onStart, onSuccess, onProgress and onError unchanged to the listener
 * given at construction, and it ignores the request and the activity.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadRequest;

public class ForwardingUpdateFactory extends DownloadListenerFactory {
    /**
     * Every listener this factory creates shares this one target, so all downloads report to the
     * same place.
     */
    private DownloadListener delegate;

    public ForwardingUpdateFactory(DownloadListener listener) {
        this.delegate = listener;
    }

    @Override
    public DownloadListener createListener(DownloadRequest request, Activity activity) {
        // A new anonymous wrapper is made on each call, and it holds no state of its own.
        return new DownloadListener() {
            @Override
            public void onStart() {
                delegate.onStart();
            }

            @Override
            public void onSuccess(File file) {
                delegate.onSuccess(file);
            }

            @Override
            public void onProgress(long current, long total) {
                delegate.onProgress(current, total);
            }

            @Override
            public void onError(Throwable throwable) {
                delegate.onError(throwable);
            }
        };
    }
}
