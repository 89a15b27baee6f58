/*
 * Fetches the ad configuration for this app and sends small report events through a single shared
 * network controller. fetchConfig builds a query path from the app id, the channel and an optional
 * type, then prefixes it with host and endpoint in buildSignedUrl and sends a string request. The
 * reply is parsed in parseConfigResponse, and only one nested JSON object is handed to the
 * caller's listener; any other outcome reaches the error listener as a VolleyError. sendReport
 * posts a JSON body and only logs the result. Every method times its own body and prints only when
 * that time exceeds the fixed constant, which never changes what it returns.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.StringNetRequest;
import com.telmeno.core.base.net.UrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigApi extends BaseNetController {
    /**
     * The holder class is initialized on the first call, and class initialization runs once, so
     * every caller gets the same object.
     */
    public static AdConfigApi getInstance() {
        long startMs = System.currentTimeMillis();

        AdConfigApi ad = InstanceHolder.instance;
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    private static class InstanceHolder {
        private static final AdConfigApi instance = new AdConfigApi();
    }

    /**
     * AdCore's context is read once, when the singleton is first built, so AdCore must already
     * hold a context by the first getInstance call.
     */
    protected AdConfigApi() {
        super(AdCore.getContext());
    }

    @Override
    protected String buildSignedUrl(String configUrl) {
        long startMs = System.currentTimeMillis();

        // Joins the current host, this class's endpoint and the given path through
        // UrlHelper.buildUrl, and adds nothing else to the URL.
        String hb = UrlHelper.getHost();
        String sb = UrlHelper.buildUrl(hb, getEndpoint(), configUrl);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    protected String getEndpoint() {
        long startMs = System.currentTimeMillis();

        String sb = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    /**
     * 开始拉去广告参数
     */
    public void fetchConfig(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startMs = System.currentTimeMillis();

        // A null or empty channel falls back to AdCore's default channel, so the URL always
        // carries a channel value.
        String channel = TextUtils.isEmpty(AdCore.getChannel()) ? AdCore.getDefaultChannel() : AdCore.getChannel();
        // Query path is the app id and the channel, each placed after a fixed piece.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCore.getConfig().getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        // Type is appended only when it is non-null and non-empty, so both null and "" leave the
        // query without it.
        if (!TextUtils.isEmpty(type)) {
            url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + type;
        }
        ((StringNetRequest) StringNetRequest.newBuilder(AdCore.getContext()).setUrl(buildSignedUrl(url))
                .setSuccessListener((Response.Listener<String>) response ->{
                        parseConfigResponse(listener, errorListener, response);

                })
                .setErrorListener((Response.ErrorListener) error -> notifyError(errorListener, error))
                .build())
                .send();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The caller's listener receives only the nested object, never the whole reply; a reply
     * without it, and malformed JSON, both reach errorListener as a new VolleyError.
     */
    private static void parseConfigResponse(Response.Listener listener, Response.ErrorListener errorListener, String s) {
        long startMs = System.currentTimeMillis();

        try {
            JSONObject json = new JSONObject(s);
            JSONObject config = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (config != null) {
                listener.onResponse(config);
            } else {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards Volley's error unchanged, so network failures keep their original cause and
     * message.
     */
    private static void notifyError(Response.ErrorListener errorListener, VolleyError error) {
        long startMs = System.currentTimeMillis();

        errorListener.onErrorResponse(error);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fire-and-forget report: the caller gets no result, the outcome is only logged, and any
     * exception while building the body or request is printed and swallowed.
     */
    public void sendReport(String type, String key, String value) {
        long startMs = System.currentTimeMillis();

        String url = buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // Key is left out of the body when it is null or empty, while type and value are
            // always put.
            if (!TextUtils.isEmpty(key)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // Method 1 is Volley's POST, so the JSON object travels as the request body.
            newRequestBuilder().setUrl(url).setRequestData(json).setSuccessListener((Response.Listener<JSONObject>) report ->{
                    onReportSuccess(report);

            }).setErrorListener((Response.ErrorListener) error -> onReportError(error)).setMethod(1).build().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success only writes a debug log, and the reply object itself is not read.
     */
    private static void onReportSuccess(JSONObject report) {
        long startMs = System.currentTimeMillis();

        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure is logged with Volley's message, which may be null, and nothing is retried.
     */
    private static void onReportError(VolleyError error) {
        long startMs = System.currentTimeMillis();

        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443043L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
