// Stand-in for DSBridge's WebView (wendu.dsbridge.DWebView, not served): a WebView that hands a page's
// calls to the Java object registered with setJavascriptInterface, by method name.
//
// A page calls  window._dsbridge.call(method, argsJson[, callbackName]) :
//  - without a callback name, the object's @JavascriptInterface method `method(JSONObject)` runs and
//    call(..) returns its result as text;
//  - with a callback name, `method(JSONObject, CompletionHandler)` runs (or `method(JSONObject)`, whose
//    result then answers at once); the handler answers the page by evaluating callbackName(value):
//    complete(..) ends the call and deletes window[callbackName], setProgressData(..) keeps it.
// call(..) returns "" when the answer goes through the callback, and an error text when no object or
// method matches.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    static final String BRIDGE_NAME = "_dsbridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Object jsObject;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Registers the object whose @JavascriptInterface methods the page may call by name. */
    public void setJavascriptInterface(Object object) {
        jsObject = object;
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>... types) {
        try {
            Method m = cls.getMethod(name, types);
            if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void answer(String callback, String value, boolean last) {
        String script = "try{" + callback + "(" + JSONObject.quote(value == null ? "" : value) + ");"
                + (last ? "delete window." + callback + ";" : "") + "}catch(e){}";
        evaluateJavascript(script);
    }

    final class Bridge {
        @JavascriptInterface
        public String call(String method, String args) {
            return call(method, args, null);
        }

        @JavascriptInterface
        public String call(String method, String args, final String callback) {
            Object target = jsObject;
            if (target == null || TextUtils.isEmpty(method)) {
                return "error: no object for " + method;
            }
            JSONObject arg;
            try {
                arg = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
            } catch (Exception e) {
                return "error: bad arguments for " + method;
            }
            Class<?> cls = target.getClass();
            boolean async = !TextUtils.isEmpty(callback);
            Method m = async ? findMethod(cls, method, JSONObject.class, CompletionHandler.class) : null;
            try {
                if (m != null) {
                    m.invoke(target, arg, new CompletionHandler() {
                        private boolean done;

                        @Override
                        public synchronized void complete(String retValue) {
                            if (!done) {
                                done = true;
                                answer(callback, retValue, true);
                            }
                        }

                        @Override
                        public void complete() {
                            complete("");
                        }

                        @Override
                        public synchronized void setProgressData(String value) {
                            if (!done) {
                                answer(callback, value, false);
                            }
                        }
                    });
                    return "";
                }
                m = findMethod(cls, method, JSONObject.class);
                if (m == null) {
                    return "error: no method " + method;
                }
                Object ret = m.invoke(target, arg);
                String value = ret == null ? "" : String.valueOf(ret);
                if (async) {
                    answer(callback, value, true);
                    return "";
                }
                return value;
            } catch (InvocationTargetException e) {
                Log.e(TAG, "call " + method + " failed", e.getCause());
                return "error: " + e.getCause();
            } catch (Exception e) {
                Log.e(TAG, "call " + method + " failed", e);
                return "error: " + e;
            }
        }
    }
}
