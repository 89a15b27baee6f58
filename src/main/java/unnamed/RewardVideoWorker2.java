/*
 * Reward-video worker that takes all loading and showing from RewardVideoAdWorker2 and changes
 * only the source type it reports, fixing it to REWARD_VIDEO so the ad framework treats this
 * worker's ads as reward videos.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoWorker2 extends RewardVideoAdWorker2 {

    public RewardVideoWorker2(Context context, AdSource appPosition, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, appPosition, mPositionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long curTimeMillis = System.currentTimeMillis();        
        AdSourceType srcType = AdSourceType.REWARD_VIDEO;

        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444972L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
        return srcType;
    }

}
