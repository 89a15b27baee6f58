package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * A request that was put on a queue, kept so that it can be cancelled (e.g. when its page goes away).
 */
public class RequestTask {
    private final Request<?> request;

    private RequestTask(Request<?> request) {
        this.request = request;
    }

    public static RequestTask create(Request<?> request) {
        return new RequestTask(request);
    }

    public static void cancel(RequestTask task) {
        if (task != null && task.request != null) {
            task.request.cancel();
        }
    }
}
