/*
 * Routes calls from the Cocos side to methods on one bound bridge object by reflection, and
 * returns callback results as scripts run on the GL thread. bindBridge must come before call,
 * otherwise call returns an empty string. recycle clears both static references, and a later
 * bindBridge replaces the earlier pair.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;


    public static void bindBridge(Object cocosBridgeObj, GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = cocosBridgeObj;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;


    }

    /**
     * Invokes the named method on the bound bridge object via reflection. When a callback name is
     * given, a method taking a {@link CompletionHandler} is preferred; otherwise, or if none exists,
     * the method taking only the JSON arguments is used.
     */
    public static String call(String s, String args, String callBack) {
        if (sCocosBridgeObj != null && !TextUtils.isEmpty(s)) {
            Class cls = sCocosBridgeObj.getClass();
            Method method = null;
            try {
                boolean bh = !TextUtils.isEmpty(callBack);
                // Args are parsed before the method lookup, so text that is not a JSON object
                // throws here and the outer catch returns an empty string.
                JSONObject arg = new JSONObject(args);
                if (bh) {
                    try {
                        // getDeclaredMethod only sees methods declared on the bound object's own
                        // class, not inherited ones. For example, with callBack "cb" and a class
                        // declaring only m(JSONObject), this lookup fails, the one-argument m is
                        // used and bh turns false, so no callback script is ever sent.
                        method = cls.getDeclaredMethod(s, JSONObject.class, CompletionHandler.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        method = cls.getDeclaredMethod(s, JSONObject.class);
                        bh = false;
                    }
                } else {
                    method = cls.getDeclaredMethod(s, JSONObject.class);
                }
                // Lets private bridge methods be invoked.
                method.setAccessible(true);
                Object ret = null;
                if (bh) {
                    ret = method.invoke(sCocosBridgeObj, new Object[]{
                            arg, new CompletionHandler() {
                        @Override
                        public void complete(String s) {
                            dispatchRet(s, true);
                        }

                        @Override
                        public void complete() {
                            dispatchRet("", true);
                        }

                        @Override
                        public void setProgressData(String s) {
                            dispatchRet(s, false);
                        }

                        // Each result, whether final from complete or partial from
                        // setProgressData, goes through the same steps. It is URL-encoded, passed
                        // through a decoded replace pattern and formatted with the callback name
                        // into a script, which is then queued on the GL thread. A null result
                        // becomes an empty string.
                        private void dispatchRet(String ret, boolean recycle) {
                            try {
                                String safeRet = URLEncoder.encode(ret == null ? "" : ret, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                safeRet = safeRet.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String r = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callBack, safeRet);
                                // The surface view is read when the result arrives, so a result
                                // that arrives after recycle is dropped.
                                if (sCocos2dxGLSurfaceView != null) {
                                    sCocos2dxGLSurfaceView.queueEvent(() -> runScript(r));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        private static void runScript(String script) {
                            ServiceRouter.getInstance().getCocosService().evalScript(script);
                        }
                    }});
                } else {
                    ret = method.invoke(sCocosBridgeObj, new Object[]{arg});
                }
                String retS = ret == null ? "" : ret.toString();
                return retS;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }

}
