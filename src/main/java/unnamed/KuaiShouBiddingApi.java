/*
 * Sends a server-to-server bid request for one ad slot as a protobuf message and hands the decoded
 * protobuf reply to a callback. requestBidding builds the request with a token taken from the
 * request id and one impression entry whose position id is the numeric slot. The request is POSTed
 * to a URL on the alternate host; success logs the reply as JSON text before calling onSuccess,
 * and failure passes only the error message to onError. The controller is a single shared instance
 * whose host override also returns the alternate host.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.base.utils.TextUtil;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

/**
 * 快手出价
 */
public class KuaiShouBiddingApi extends BaseNetController {

    /**
     * The holder class initializes once on first use, so every call returns the same controller.
     */
    public static KuaiShouBiddingApi getInstance() {
        long startMs = System.currentTimeMillis();

        KuaiShouBiddingApi ad = InstanceHolder.instance;
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443391L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * The context comes from AdCore when the singleton is first created, not on each request.
     */
    protected KuaiShouBiddingApi() {
        super(AdCore.getContext());
    }

    /**
     * 请求出价
     * @param adSlot  广告位
     * @param callback 回调
     */
    public final void requestBidding(String requestId, String adSlot, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startMs = System.currentTimeMillis();

        // Long.parseLong throws NumberFormatException for a null or non-numeric slot, for example
        // "abc", before any request is built or sent; a null request id becomes an empty token.
        ProtoNetRequest request = (ProtoNetRequest) ProtoNetRequest
                .newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken((TextUtil.nullToEmpty(requestId)))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(adSlot)).build())
                        .build())
                .setUrl(UrlHelper.buildUrl(UrlHelper.getAltHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp ->{
                        onBidSuccess(callback, resp);

                })
                .setErrorListener((Response.ErrorListener) error -> onBidError(callback, error))
                .build();
        // Sending is asynchronous, so the callback fires later on whichever thread Volley delivers
        // results on.
        request.send();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443391L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The whole reply is converted to JSON text for the log on every success, before the callback
     * runs.
     */
    private static void onBidSuccess(NetCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
        long startMs = System.currentTimeMillis();

        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));

        callback.onSuccess(resp);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443391L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the message reaches the callback, so the status code and cause are dropped, and the
     * message may be null.
     */
    private static void onBidError(NetCallback callback, VolleyError error) {
        long startMs = System.currentTimeMillis();

        callback.onError(error.getMessage());
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443391L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class InstanceHolder {
        private static final KuaiShouBiddingApi instance = new KuaiShouBiddingApi();
    }

    @Override
    protected String getEndpoint() {
        long startMs = System.currentTimeMillis();

        String sb = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443391L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    /**
     * Returns the alternate host, the same host requestBidding uses for its own URL.
     */
    @Override
    protected String getHostUrl() {
        long startMs = System.currentTimeMillis();

        String b = UrlHelper.getAltHost();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1688036443391L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
}
