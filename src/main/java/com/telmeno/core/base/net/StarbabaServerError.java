package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * An answer of the core server that arrived but carries an error code.
 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public StarbabaServerError() {
        super();
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    @Override
    public String toString() {
        return "StarbabaServerError{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
