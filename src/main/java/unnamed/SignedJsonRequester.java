/*
 * Sends JSON requests to the endpoint given by getEndpoint through the queue inherited from
 * BaseRequester, using one lazily created instance. Both post methods build a signed query URL and
 * base parameters. They pack the caller's JSON into a compressed Base64 string through
 * buildSignedBody and store it under one parameter. They then enqueue a ServerJsonRequest marked
 * to use the alternate base URL and return a RequestTask for it. postSigned also adds the launch
 * count, while postSignedWithTimeout sets a five-second timeout with no retries.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseRequester;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.RequestTask;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

public class SignedJsonRequester extends BaseRequester {

    /**
     * volatile is needed for the double-checked locking below, so that other threads see a fully
     * constructed instance.
     */
    private static volatile SignedJsonRequester instance;

    private SignedJsonRequester() {
        super(AppUtils2.getApplication());
    }

    public static SignedJsonRequester getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that passed the outer check from each constructing one.
        if (instance == null) {
            synchronized (SignedJsonRequester.class) {
                if (instance == null) {
                    instance = new SignedJsonRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adds three fields to obj itself (a config string, the device id and the current time in
     * milliseconds) before serializing it.
     */
    private String buildSignedBody(JSONObject obj) {
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigKeys.configStringUpperN);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.getDeviceId(context));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // Compresses the serialized JSON with LzCodec, then Base64-encodes it with NO_WRAP so
            // the result has no line breaks and fits in one JSON string value.
            byte[] compressed = LzCodec.compress(obj.toString().getBytes(), 3);
            return new String(Base64.encode(compressed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // If any step throws, it falls back to the uncompressed JSON text, which may already hold
        // some of the added fields.
        return obj.toString();
    }

    /**
     * 附带启动次数，请求体经压缩编码后提交
     */
    public RequestTask postSigned(JSONObject req,
                                Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQuery(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(),
                AppConfig.isSigned());
        JSONObject params = RequestParamBuilder.buildRequestParams(context);

        // The launch count is put into req itself, so the caller's object is changed and the count
        // is carried inside the compressed body.
        int launchCount = com.syvetor.business.utils.AppConfig.getInstance().getLaunchCount();
        req.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchCount);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildSignedBody(req));

        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParamBuilder.wrapJson(params, AppConfig.isSigned()), listener, errorListener);
        request.setUseAltBaseUrl(true);
        // Adding to the queue sends the request asynchronously; the outcome arrives through
        // listener or errorListener.
        queue.add(request);
        return RequestTask.create(request);
    }



    /**
     * 跟postSigned的区别是不附带启动次数，但是设置了超时时间且不重试
     */
    public RequestTask postSignedWithTimeout(JSONObject req,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildSignedQuery(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(),
                AppConfig.isSigned());
        JSONObject params = RequestParamBuilder.buildRequestParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildSignedBody(req));

        ServerJsonRequest request = new ServerJsonRequest(
                url, RequestParamBuilder.wrapJson(params, AppConfig.isSigned()), listener, errorListener);
        request.setUseAltBaseUrl(true);
        // 5000 ms initial timeout, 0 retries and a 0 backoff multiplier, so the request gets a
        // single attempt.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 0, 0f);
        request.setRetryPolicy(retryPolicy);

        queue.add(request);
        return RequestTask.create(request);
    }
}
