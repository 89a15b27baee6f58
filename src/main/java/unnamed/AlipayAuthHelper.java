/*
 * Runs the Alipay authorization flow. authenticate asks the main service for auth info.
 * handleAuthResponse takes an encoded string from a nested object of the reply, Base64-decodes and
 * decompresses it into UTF-8 auth info, passes it to the Alipay SDK's AuthTask.authV2, and maps
 * the returned status and result code to success, cancel or failure on the caller's
 * AlipayAuthCallback. Every outcome goes through null-checked notify helpers, so a null callback
 * only means the result is dropped.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.base.utils.LzCodec;
import com.telmeno.core.support.commonsdk.aliapi.AliAuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝授权助手
 */
public class AlipayAuthHelper {
    private static final String TAG = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * Status codes and result-code values compared against the AliAuthResult in
     * handleAuthResponse; each is computed once when the class loads.
     */
    private static final String RESULT_SUCCESS_CODE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String RESULT_CANCEL_CODE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String RESULT_NETWORK_ERROR_CODE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private static final String AUTH_KEY_RESULT = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String AUTH_KEY_SUCCESS_VALUE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String AUTH_KEY_ERROR_VALUE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String AUTH_KEY_INFO = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * 使用支付宝授权
     */
    public static void authenticate(Activity activity, AlipayAuthCallback callback) {
        // Request errors are reduced to their message. An exception thrown while issuing the
        // request is reported as a failure with its own message.
        try {
            ServiceRouter.getInstance().getMainService().requestAlipayAuthInfo(
                object -> handleAuthResponse(callback, activity, object),
                error -> notifyError(callback, error)
            );
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(callback, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Runs with whatever thread delivers the response and the Activity captured by authenticate;
     * the raw reply is logged before any check.
     */
    private static void handleAuthResponse(AlipayAuthCallback callback, Activity activity, JSONObject object) {
        JSONObject resultObject = object.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{}));
        LogUtils.log(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + object.toString());
        
        // A reply without the nested object is reported as failure before anything is decoded.
        if (resultObject == null) {
            notifyFailure(callback, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }
        
        String encoded = resultObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        resultObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        
        // optString gives an empty string for an absent key, so a missing field and an empty one
        // both end here as failure.
        if (TextUtils.isEmpty(encoded)) {
            notifyFailure(callback, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }

        // Decoding order matters: Base64 first, then LzCodec decompression, then UTF-8. Malformed
        // Base64 makes Base64.decode throw IllegalArgumentException, which this method does not
        // catch.
        byte[] decompress = LzCodec.decompress(Base64.decode(encoded, Base64.DEFAULT));
        String authInfo = new String(decompress, StandardCharsets.UTF_8);
        LogUtils.log(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + authInfo);

        AuthTask authTask = new AuthTask(activity);
        // authV2 is the Alipay SDK's synchronous call, so this line blocks until the user finishes
        // or leaves the Alipay authorization.
        Map<String, String> resultMap = authTask.authV2(authInfo, true);
        AliAuthResult authResult = new AliAuthResult(resultMap, true);
        
        String resultStatus = authResult.getResultStatus();
        LogUtils.log(TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + authResult.getAuthCode() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + authResult.getUserId());

        // Success needs both the status and the result code to match, and a success with an empty
        // auth code or user id is reported as failure instead. The remaining checks run in order:
        // cancel status, network-error status, error result code, then a catch-all failure.
        if (TextUtils.equals(resultStatus, RESULT_SUCCESS_CODE) && TextUtils.equals(authResult.getResultCode(), AUTH_KEY_SUCCESS_VALUE)) {
            if (!TextUtils.isEmpty(authResult.getAuthCode()) && !TextUtils.isEmpty(authResult.getUserId())) {
                notifySuccess(callback, new AlipayAuthBean(authResult.getAuthCode(), authResult.getUserId()));
            } else {
                LogUtils.log(TAG, com.syvetor.vipgift.d.a(new byte[]{},
                        new byte[]{}));
                notifyFailure(callback, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        } else if (TextUtils.equals(resultStatus, RESULT_CANCEL_CODE)) {
            notifyCancel(callback);
        } else if (TextUtils.equals(resultStatus, RESULT_NETWORK_ERROR_CODE)) {
            notifyFailure(callback, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
        } else if (TextUtils.equals(authResult.getResultCode(), AUTH_KEY_ERROR_VALUE)) {
            notifyFailure(callback, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else {
            notifyFailure(callback, com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 通知失败
     */
    private static void notifyError(AlipayAuthCallback callback, VolleyError error) {
        // The Volley message can be null and is forwarded as is.
        notifyFailure(callback, error.getMessage());
    }

    /**
     * 通知成功
     */
    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean authBean) {
        if (callback != null) {
            callback.onSuccess(authBean);
        }
    }

    /**
     * 通知取消
     */
    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * 通知失败
     */
    private static void notifyFailure(AlipayAuthCallback callback, String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }

}
