package com.telmeno.core.support.functions.common;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * The outcome of a coin or withdraw request: the server's status code and message.
 */
public class CommonResp {
    /** Status given to a request that got no answer from the server. */
    public static final int STATUS_NO_RESPONSE = -1;

    private final int status;
    private final String msg;

    public CommonResp(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /** The outcome of a request that failed: the HTTP status when there was an answer, and the error's message. */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error == null) {
            return new CommonResp(STATUS_NO_RESPONSE, "");
        }
        NetworkResponse response = error.networkResponse;
        int status = response != null ? response.statusCode : STATUS_NO_RESPONSE;
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        return new CommonResp(status, message);
    }
}
