package com.telmeno.core.base.net;

/**
 * {@link NetResultCallback} whose failures may arrive as onFail (the server answered with an error) or
 * onError (the request itself failed); a callback implements the one it cares about.
 */
public interface NetCallback<T> extends NetResultCallback<T> {
    @Override
    default void onFail(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
        unnamed.LogUtil.logWarn("NetCallback", "request failed: " + msg);
    }
}
