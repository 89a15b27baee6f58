package com.telmeno.core.base.net;

/**
 * Answer of a request: the parsed result or the reason it failed.
 */
public interface NetResultCallback<T> {
    void onSuccess(T result);

    void onFail(String msg);
}
