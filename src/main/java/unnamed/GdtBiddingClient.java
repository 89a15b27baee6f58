/*
 * Sends a server-to-server bidding request as a protobuf message and reports the parsed response,
 * or the error message, to a caller's callback. requestBidding gathers app identity, screen size,
 * network type, device make, model and OS, and device identifiers. It assembles these through
 * nested GDTS2SBiddingBean builders and hands the finished Req to a ProtoNetRequest. That
 * request's Volley listeners route the outcome to onBidSuccess or onBidError. One shared instance
 * is created lazily through a holder class.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class GdtBiddingClient extends com.telmeno.core.base.net.BaseNetClient {
    /**
     * The private constructor binds the base client to the application held by AdCore; only
     * InstanceHolder calls it.
     */
    private GdtBiddingClient() {
        super(com.telmeno.core.adcore.core.AdCore.getApplication());
    }

    @Override
    protected String getBidPath() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444965L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Holder idiom: the JVM initialises InstanceHolder on its first access in getInstance, so the
     * client is built lazily, exactly once, under class-initialisation locking.
     */
    private static class InstanceHolder {
        private static final GdtBiddingClient instance = new GdtBiddingClient();
    }

    public final static GdtBiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        GdtBiddingClient gdtBiddingClient = GdtBiddingClient.InstanceHolder.instance;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444965L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return gdtBiddingClient;
    }

    /**
     * 广点通bidding
     */
    public final void requestBidding(final String sourceAppId,
                               final String tagId, final String goodsId,
                               final com.telmeno.core.base.net.NetResultCallback<GDTS2SBiddingBean.Resp> resultObserver) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType network = NetworkUtils.getNetworkType();
        // Maps the network type to an int code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6. Any other
        // type, such as unknown or no network, leaves it at 0; for example, NETWORK_WIFI gives 2.
        int networkType = 0;
        if (network == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            networkType = 1;
        } else if (network == NetworkUtils.NetworkType.NETWORK_WIFI) {
            networkType = 2;
        } else if (network == NetworkUtils.NetworkType.NETWORK_2G) {
            networkType = 4;
        } else if (network == NetworkUtils.NetworkType.NETWORK_3G) {
            networkType = 5;
        } else if (network == NetworkUtils.NetworkType.NETWORK_4G) {
            networkType = 6;
        }

        // Protobuf-java builder setters throw NullPointerException on null strings, so every
        // string that might be null goes through TextUtil.nullToEmpty before it is set.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().
                setBuyerId(com.telmeno.core.base.utils.TextUtil.nullToEmpty(goodsId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().
                setId(com.telmeno.core.base.utils.TextUtil.nullToEmpty(sourceAppId)).
                setBundle(com.telmeno.core.base.utils.TextUtil.nullToEmpty(AppUtils.getAppPackageName())).
                setName(com.telmeno.core.base.utils.TextUtil.nullToEmpty(AppUtils.getAppName())).build();
        // The video size is taken from the app screen height and width at the time of the call.
        GDTS2SBiddingBean.Video video = GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).
                setW(ScreenUtils.getAppScreenWidth()).
                build();
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).
                setTagid(com.telmeno.core.base.utils.TextUtil.nullToEmpty(tagId)).setVideo(video).build();

        GDTS2SBiddingBean.Geo geo = GDTS2SBiddingBean.Geo.newBuilder().setCountry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).build();

        GDTS2SBiddingBean.DeviceExt deviceExt = GDTS2SBiddingBean.DeviceExt.newBuilder().
                setOaid(com.telmeno.core.base.utils.TextUtil.nullToEmpty(com.telmeno.core.adcore.core.AdCore.getSdkParams().getOaid())).
                setAndroidId(com.telmeno.core.base.utils.TextUtil.nullToEmpty(com.telmeno.core.adcore.core.AdCore.getAFaceId())).
                build();
        // The ifa field is filled from DeviceInfo2.getImei, and connectiontype takes the code
        // computed above.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().
                setUa(com.telmeno.core.base.utils.TextUtil.nullToEmpty(DeviceInfo2.getWebUserAgent())).
                setH(ScreenUtils.getScreenHeight()).
                setW(ScreenUtils.getAppScreenWidth()).
                setConnectiontype(networkType).
                setIfa(com.telmeno.core.base.utils.TextUtil.nullToEmpty(DeviceInfo2.getImei(com.telmeno.core.adcore.core.AdCore.getApplication()))).
                setMake(com.telmeno.core.base.utils.TextUtil.nullToEmpty(Build.MANUFACTURER)).
                setModel(com.telmeno.core.base.utils.TextUtil.nullToEmpty(Build.MODEL)).
                setOsv(com.telmeno.core.base.utils.TextUtil.nullToEmpty(Build.VERSION.RELEASE)).
                setOs(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).
                setDevicetype(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).
                setLanguage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).
                setGeo(geo).
                setExt(deviceExt).
                build();
        // The request carries exactly one impression, built from the tag id passed in.
        GDTS2SBiddingBean.Req request = GDTS2SBiddingBean.Req.newBuilder().
                setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device).
                        build();
        // The response is parsed against Resp's default instance as its prototype. Both listeners
        // capture resultObserver, so the Volley result reaches the caller only through
        // onBidSuccess or onBidError.
        final ProtoNetRequest<GDTS2SBiddingBean.Resp> protoRequest = ProtoNetRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(request)
                .setUrl(com.telmeno.core.base.net.UrlHelper.buildUrl(com.telmeno.core.base.net.UrlHelper.getHost(),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<GDTS2SBiddingBean.Resp>) response -> onBidSuccess(resultObserver, response))
                .setFailListener((Response.ErrorListener) error -> onBidError(resultObserver, error))
                .build2();

        // requestBidding returns nothing itself; the caller sees the outcome only when one of the
        // listeners set above fires.
        protoRequest.create();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1688036444965L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the response rendered as JSON text by JsonFormat, then passes the same Resp object to
     * onSuccess; the callback parameter is a raw type here.
     */
    private static void onBidSuccess(com.telmeno.core.base.net.NetResultCallback resultObserver, GDTS2SBiddingBean.Resp response) {
        long startTime = System.currentTimeMillis();
        LogUtil.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
        resultObserver.onSuccess(response);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444965L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error's message string is forwarded and the VolleyError object is dropped.
     * Throwable.getMessage returns null when there is no detail message, and that null is passed
     * on as it is.
     */
    private static void onBidError(com.telmeno.core.base.net.NetResultCallback resultObserver, VolleyError error) {
        long startTime = System.currentTimeMillis();
        resultObserver.onFail(error.getMessage());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444965L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
