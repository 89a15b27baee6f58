package com.syvetor.business.statistics;

import com.android.volley.Response;
import com.syvetor.business.net.RequestTask;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.SignedJsonRequester;

/**
 * The requests of the statistics package (VersionCache): the version report goes out as a signed, compressed body
 * through SignedJsonRequester.
 */
public class RequestQueueHolder {
    public static final RequestQueueHolder instance = new RequestQueueHolder();

    private final Queue queue = new Queue();

    private RequestQueueHolder() {
    }

    public Queue getQueue() {
        return queue;
    }

    public static class Queue {

        /** Reports that the app reached the given statistics version. */
        public RequestTask requestVersion(int version, Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws Exception {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
            return SignedJsonRequester.getInstance().postSigned(body, listener, errorListener);
        }
    }
}
