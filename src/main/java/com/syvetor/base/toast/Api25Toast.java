/*
 * Swaps, through reflection, the handler inside a toast's inner object for a HandlerProxy that
 * wraps the old handler. The static block looks up the two fields once, when the class loads.
 * hookHandler then reads the first field from the given toast and the second from that object, and
 * writes the proxy back.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {

    private static Field toastTnField;
    private static Field handlerField;

    static {
        try {
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastTnField.setAccessible(true);
            handlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void hookHandler(Toast toast) {
        try {
            // If either lookup failed, its field is still null and the exception is caught below,
            // before the set, so the toast keeps its old handler.
            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new HandlerProxy(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
