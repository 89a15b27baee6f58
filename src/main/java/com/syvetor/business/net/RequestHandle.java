package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * The handle RequestService returns for a queued request.
 */
public class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle wrap(Request<?> request) {
        return new RequestHandle(request);
    }

    public void cancel() {
        request.cancel();
    }
}
