package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;

/**
 * Wraps the handler of a toast's TN: on API 25 a toast whose window token has gone stale throws
 * BadTokenException from handleMessage; the proxy passes each message on and swallows that failure.
 */
public class HandlerProxy extends Handler {
    private final Handler target;

    public HandlerProxy(Handler target) {
        super(target.getLooper());
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
