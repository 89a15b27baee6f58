package com.telmeno.core.support.functions.common;

/**
 * Receives the failure of a request.
 */
public interface CallBackErrorListener {
    void onError(CommonResp error);
}
