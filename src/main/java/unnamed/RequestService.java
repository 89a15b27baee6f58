/*
 * Builds encrypted JSON requests to a backend and queues them through one shared network
 * controller. Each public method builds a URL with NetUtils.getUrl from either getBaseUrl() or the
 * inherited getHost(). Most then start from the common parameter object from
 * NetUtils.getParamJsonObject, add their own fields and wrap the result with the app key. Each
 * marks the request for encryption, adds it to the inherited requestQueue and returns a
 * RequestHandle around it. Results reach the caller later through the Volley listeners passed in.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.EncryptUtils;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetRequest;
import com.syvetor.business.net.NetUtils;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceInfoUtils;

import org.json.JSONObject;

public class RequestService extends BaseNetController {

    /**
     * Volatile is needed for the double-checked locking below, so that no thread can see a
     * reference to an instance that is not fully built.
     */
    private volatile static RequestService instance;

    /**
     * The base controller always gets the application object, never a caller's context, so the
     * singleton holds no short-lived context.
     */
    private RequestService() {
        super(AppUtils2.getApplication());
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from building two instances.
     */
    public static RequestService getInstance() {
        if (instance == null) {
            synchronized (RequestService.class) {
                if (instance == null) {
                    instance = new RequestService();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // Only requestWithParams, requestDefault and bindAlipayAccount build their URL on this
        // value. The other methods use getHost() from the base class.
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    /**
     * Copies seven AuthResult fields into the common parameters. With org.json, putting a null
     * value removes the key instead of storing null. JSONException from put propagates, and then
     * nothing is queued.
     */
    public RequestHandle requestWithParams(AuthResult authResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getBaseUrl(), AppConfig.getAppKey());
        JSONObject jSONObject = NetUtils.getParamJsonObject(context);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authResult.openId);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authResult.unionId);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authResult.nickName);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authResult.token);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authResult.refreshToken);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authResult.sex);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authResult.avatarUrl);
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(jSONObject, AppConfig.getAppKey()), listener, errorListener);
        // Encryption is turned on before the request is added, because once queued Volley may send
        // it from a worker thread.
        request.setEncrypt(true);
        requestQueue.add(request);
        // The handle wraps the same request object that was queued.
        return RequestHandle.wrap(request);
    }

    /**
     * Sends only the common parameters with no extra fields.
     */
    public RequestHandle requestDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getBaseUrl(), AppConfig.getAppKey());
        JSONObject jSONObject = NetUtils.getParamJsonObject(context);
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(jSONObject, AppConfig.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Adds the two Alipay identifiers from the bean to the common parameters.
     */
    public RequestHandle bindAlipayAccount(AlipayAuthBean authBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getBaseUrl(), AppConfig.getAppKey());
        JSONObject jSONObject = NetUtils.getParamJsonObject(context);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authBean.aliOpenId);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authBean.aliUserId);
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(jSONObject, AppConfig.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Uses the same body shape as requestWithParams but sends only the token, and targets
     * getHost() rather than getBaseUrl().
     */
    public RequestHandle requestWithToken(AuthResult authResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getHost(), AppConfig.getAppKey());
        JSONObject jSONObject = NetUtils.getParamJsonObject(context);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), authResult.token);
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(jSONObject, AppConfig.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    public RequestHandle requestDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The path is joined from three parts, with the product id of the application in the
        // middle.
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + NetUtils.getProductId(AppUtils2.getApplication()) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getHost(), AppConfig.getAppKey());
        // The body is null, so no common parameters are gathered and nothing is wrapped with the
        // app key.
        NetRequest request = new NetRequest(url, null, listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    public RequestHandle requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getHost(), AppConfig.getAppKey());
        JSONObject jSONObject = NetUtils.getParamJsonObject(context);
        // A failure in this block is printed and swallowed, and the request is still sent with
        // whatever fields were already put. For example, if getUserId throws, an IMEI value may be
        // present while the user id and first-run flag are missing.
        try {
            String imei = DeviceInfoUtils.getImei(context);
            // TextUtils.isEmpty covers both null and "", so devices that report no IMEI send no
            // such field.
            if (!TextUtils.isEmpty(imei)) {
                // the device id is sent encrypted and Base64-encoded
                byte[] imeiEncrypt = EncryptUtils.encrypt(imei.getBytes(), 3);
                // NO_WRAP keeps the Base64 text on one line with no embedded newlines inside the
                // JSON value.
                jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new String(Base64.encode(imeiEncrypt, Base64.NO_WRAP),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
            }
            String userId = ServiceRouter.getInstance().getAccountService().getUserId();
            jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), userId);
            // The first-run flag comes from the fully qualified
            // com.syvetor.business.utils.AppConfig, which is not the unqualified AppConfig that
            // supplies the app key.
            jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.business.utils.AppConfig.getInstance().isFirstRun());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(jSONObject, AppConfig.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    public RequestHandle requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getHost(), AppConfig.getAppKey());
        // Uses the two-argument form with false, as requestWithIdAndType does. The other methods
        // use the one-argument form.
        JSONObject jSONObject = NetUtils.getParamJsonObject(context, false);
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(jSONObject, AppConfig.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    public RequestHandle requestWithKey(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getHost(), AppConfig.getAppKey());
        JSONObject jSONObject = NetUtils.getParamJsonObject(context);
        // A null key removes the entry rather than sending a null value.
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), key);
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(jSONObject, AppConfig.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    public RequestHandle requestWithIdAndType(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The user id is read before anything is built. If getUserId throws here, the exception
        // propagates and nothing is queued, unlike in requestUserInfo.
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        String url = NetUtils.getUrl(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), getHost(), AppConfig.getAppKey());
        JSONObject jSONObject = NetUtils.getParamJsonObject(context, false);
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), userId);
        // The type goes into the JSON as a number, not a string.
        jSONObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), type);
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(jSONObject, AppConfig.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }
}
