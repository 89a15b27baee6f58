package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;

public class NetErrorHandler {

    /**
     * Tells the user what went wrong with a request: the server's message for a server error, a network hint for
     * connection problems. Nothing is shown for an error without any text.
     */
    public static void handleError(Context context, VolleyError error) {
        if (context == null || error == null) {
            return;
        }
        String message;
        if (error instanceof StarbabaServerError) {
            message = error.getMessage();
        } else if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            message = error.getMessage();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.show(context.getApplicationContext(), message);
        }
    }
}
