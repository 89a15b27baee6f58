package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Loader of ad type 12 of its network's factory: a {@link RewardVideoAdWorker}.
 */
public class AdType12Loader extends RewardVideoAdWorker {
    public AdType12Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }
}
