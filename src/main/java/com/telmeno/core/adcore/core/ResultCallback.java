package com.telmeno.core.adcore.core;

/**
 * Receives one result.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
