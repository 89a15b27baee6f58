package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.base.utils.TextUtil;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * S2S bidding of the Pangle/CSJ network: sends the SDK's bidding token with the scene and placement to the
 * bidding server (the bid host the ad core's config sets) and hands its answer (ad markup, price, notice URLs)
 * to the callback.
 */
public final class BiddingClient extends BaseNetClient {
    private static final String TAG = "BiddingClient";
    private static final String SERVICE_PATH = "bidding";
    private static final String BID_PATH = "csj";

    private BiddingClient() {
        super(AdCore.getApplication());
    }

    private static class InstanceHolder {
        private static final BiddingClient instance = new BiddingClient();
    }

    public static BiddingClient getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected String getBidPath() {
        return BID_PATH;
    }

    public void requestBidding(String biddingToken, String sceneAdId, String positionId,
                               NetCallback<CSJS2SBiddingBean.Resp> callback) {
        CSJS2SBiddingBean.Req req = CSJS2SBiddingBean.Req.newBuilder()
                .setSdkToken(TextUtil.nullToEmpty(biddingToken))
                .setSceneAdId(TextUtil.nullToEmpty(sceneAdId))
                .setPositionId(TextUtil.nullToEmpty(positionId))
                .build();
        ProtoNetRequest.newBuilder(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(req)
                .setUrl(UrlHelper.buildUrl(UrlHelper.getAltHost(), SERVICE_PATH, getBidPath()))
                .setMethod(Request.Method.POST)
                .setSuccessListener((Response.Listener<CSJS2SBiddingBean.Resp>) resp -> onBidSuccess(callback, resp))
                .setErrorListener((Response.ErrorListener) error -> onBidError(callback, error))
                .build()
                .send();
    }

    private static void onBidSuccess(NetCallback<CSJS2SBiddingBean.Resp> callback, CSJS2SBiddingBean.Resp resp) {
        LogUtil.logInfo(TAG, "bid answer: " + new JsonFormat().printToString(resp));
        callback.onSuccess(resp);
    }

    private static void onBidError(NetCallback<CSJS2SBiddingBean.Resp> callback, VolleyError error) {
        callback.onFail(error == null ? "bid request failed" : String.valueOf(error.getMessage()));
    }
}
