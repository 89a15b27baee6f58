/*
 * Sends bid requests over HTTP through a single shared client. postBidRequest builds a BidRequest2
 * from the slot id, app metadata and device data. Device data covers build fields, screen size,
 * network type, SIM operator and device ids, each id sent with its MD5. The body is serialised
 * with fastjson, turned into an org.json object and sent through the base net layer. Replies are
 * parsed into AdConfigResponse and passed to the caller's NetCallback; failures pass on the Volley
 * error message.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlHelper;

/**
 * 竞价请求的http client
 */
public final class BidRequestClient extends BaseNetClient {

    /**
     * Private so that the only instance is the one made in InstanceHolder; it binds the client to
     * the application context from AdCore.
     */
    private BidRequestClient() {
        super(AdCore.getApplication());
    }

    /**
     * The JVM initialises InstanceHolder on first use, so the instance is created lazily and only
     * once, without explicit locking.
     */
    public static BidRequestClient getInstance() {

        long startTime = System.currentTimeMillis();
        BidRequestClient ret = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;

        long threshold = 1688036444091L;
        if (elapsed>threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * Returns at once. The callback runs later from the network layer, and it is never called if
     * the body cannot be turned into JSON.
     */
    public final void postBidRequest(String appId, String slotId, String postData, NetCallback<AdConfigResponse> adConfigResponseCallback) {

        long startTime = System.currentTimeMillis();

        BidRequest2 request = new BidRequest2();

        // 广告位信息
        BidRequest2.Impression imp = new BidRequest2.Impression();
        imp.placementId = slotId;
        // This and the next two fields are decoded constants, so they are the same in every
        // request.
        imp.displayManager = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});// 展示管理工具
        imp.displayManagerVersion = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});// 展示管理器版本
        imp.bidFloorCurrency = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});// 出价底价币种

        List<BidRequest2.Impression> impressionList = new ArrayList<>();
        impressionList.add(imp);
        request.impressions = impressionList;

        // app描述
        BidRequest2.App app = new BidRequest2.App();
        app.appId = appId;//APP的id
        app.appVersion = AppUtils.getAppVersionName();//APP的版本号
        app.bundleId = AppUtils.getAppPackageName();//APP的包名
        // A fixed 1, whatever the device's current rotation.
        app.orientation = 1;//屏幕方向
        app.appName = AppUtils.getAppName();//APP名称
        request.app = app;


        // 设备描述
        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfo2.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});// 操作系统
        device.osVersion = Build.VERSION.RELEASE;
        device.heightPx = ScreenUtils.getScreenHeight();
        device.widthPx = ScreenUtils.getAppScreenWidth();
        device.language = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});// 设备语言
        // The three checks run in order and the first match sets mccMnc. An operator that matches
        // none leaves the field null.
        String simOperator = PhoneUtils.getSimOperatorByMnc();
        if (simOperator.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (simOperator.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (simOperator.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Any type not listed here, such as an unknown network or 5G, falls to code 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each id is sent both raw and hashed, and the hash is taken from the same string that is
        // sent raw.
        String imei = DeviceInfo2.getImei(AdCore.getApplication());
        device.imei = imei;
        device.imeiMd5 = DigestUtil.stringMd5(imei);

        String oaid = AdCore.getDeviceIdProvider().getOaid();
        device.oaid = oaid;
        device.oaidMd5 = DigestUtil.stringMd5(oaid);

        String android_id = DeviceInfo2.getDeviceId(AdCore.getApplication());
        device.dpid = android_id;
        device.dpidMd5 = DigestUtil.stringMd5(android_id);

        // 分辨率
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();

        request.device = device;

        // postData is passed through unchanged as the sdktoken field.
        request.sdkToken = postData;

        // The host comes from UrlHelper, and the two path parts are decoded constants.
        String url = UrlHelper.buildUrl(UrlHelper.getHost(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // fastjson writes the body using the JSONField key names, and org.json re-parses it
            // because the request builder takes an org.json object.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));

            // method(1) is Volley's POST code. Both listeners receive the caller's callback, so
            // one request answers exactly one callback.
            NetRequest mRequest = (NetRequest) NetRequest.builder(context)
                    .url(url).json(jsonObject).method(1)
                    .success((Response.Listener<JSONObject>) res -> handleSuccess(adConfigResponseCallback, res))
                    .fail((Response.ErrorListener) error -> handleError(adConfigResponseCallback, error ))
                    .build();

            mRequest.request();
        } catch (JSONException e) {
            // 请求体无法序列化时不发起请求
        }

        long elapsed = System.currentTimeMillis() - startTime;

        long threshold = 1688036444091L;
        if (elapsed>threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * fastjson maps the response onto AdConfigResponse; the raw NetCallback type lets the parsed
     * object be passed without a cast.
     */
    private static void handleSuccess(NetCallback responseCallback, JSONObject res) {


        long startTime = System.currentTimeMillis();
        AdConfigResponse adConfigResponse = JSON.parseObject(res.toString(), AdConfigResponse.class);
        responseCallback.onSuccess(adConfigResponse);

        long elapsed = System.currentTimeMillis() - startTime;

        long threshold = 1688036444091L;
        if (elapsed>threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error's message reaches the caller; the status code and response body are not
     * passed on.
     */
    private static void handleError(NetCallback responseCallback, VolleyError error) {

        long startTime = System.currentTimeMillis();
        responseCallback.onFail(error.getMessage());

        long elapsed = System.currentTimeMillis() - startTime;

        long threshold = 1688036444091L;
        if (elapsed>threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null after the timing check.
     */
    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        long threshold = 1688036444091L;
        if (elapsed>threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }



    private static class InstanceHolder {
        private static final BidRequestClient INSTANCE = new BidRequestClient();
    }
}
