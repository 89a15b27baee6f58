/*
 * A bidding ad loader that gets its bidding token from the TTAdSdk ad manager. When a load fails
 * it records a failure stat and then calls loadNext. doShow is overridden, and its body performs
 * no display call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TtBiddingWorker extends BiddingAdLoader {

    public TtBiddingWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String adLoadParamsToken) {
        super(ctx, source, positionConfigItem, adListener, params, adLoadParamsToken);
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // A fresh slot is built through createAdSlot on every call, and the manager's token is
        // returned to the caller as received.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444935L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return token;
    }


    @Override
    protected void onLoadFailed() {
        long startTime = System.currentTimeMillis();
        // The failure stat is reported before loadNext is called, so the failure is recorded
        // against this worker before control passes onward.
        loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444935L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444935L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
