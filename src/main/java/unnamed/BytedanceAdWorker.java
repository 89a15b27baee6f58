package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Base of the Pangle/CSJ loaders that bid through the CSJ bidding (see {@link BiddingAdLoader}).
 */
public abstract class BytedanceAdWorker extends BiddingAdLoader {
    protected BytedanceAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }
}
