package com.telmeno.core.base.net;

/**
 * Callback of a bid request: a(Object) gets the parsed answer, a(String) the reason of a failure.
 */
@SuppressWarnings("rawtypes")
public abstract class d implements NetCallback {
    public abstract void a(Object result);

    public abstract void a(String msg);

    @Override
    public void onSuccess(Object result) {
        a(result);
    }

    @Override
    public void onFail(String msg) {
        a(msg);
    }

    @Override
    public void onError(String msg) {
        a(msg);
    }
}
