package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * An answer of the app server that arrived but reports a failure (see ServerJsonRequest.buildServerError).
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null && !message.isEmpty() ? message : super.getMessage();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{status=" + status + ", errorCode=" + errorCode + ", message=" + message + "}";
    }
}
