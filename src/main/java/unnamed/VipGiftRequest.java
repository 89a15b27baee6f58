/*
 * Sends two kinds of JSON request bodies through the chain started by d(), using URLs built by the
 * inherited b. postSingleField sends one string field, while postTimedQuery sends type, timestamp
 * and limit to the URL built from ENDPOINT. Both methods are package-private, return nothing and
 * catch every exception, logging it with LogUtil.logException under TAG.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.b;

import org.json.JSONObject;

public class VipGiftRequest extends b {
    /**
     * TAG and ENDPOINT are computed once, at class initialization, and shared by all instances;
     * TAG labels the exceptions that are logged.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT = StringDecoder.decode(new byte[]{},
            new byte[]{});

    protected VipGiftRequest(Context context) {
        super(context);
    }

    @Override
    protected String e_() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    void postSingleField(String param, Response.Listener<JSONObject> successListener,
                            Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = b(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            // A null param is left out by org.json, which leaves an empty body; failures are
            // logged under TAG instead of printed.
            d().a(url).a(json).a(successListener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    void postTimedQuery(long timestamp, int type, int limit, Response.Listener<JSONObject> successListener,
                        Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // Unlike the URL in postSingleField, ENDPOINT is not rebuilt on each call.
        String url = b(ENDPOINT);
        try {
            JSONObject params = new JSONObject();
            // type, timestamp and limit are sent unchecked, so a zero or negative limit reaches
            // the server as it is.
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), type);
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), timestamp);
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), limit);
            d().a(url).a(params).a(successListener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            // This path both logs the exception under TAG and prints its stack trace.
            LogUtil.logException(TAG, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
