/*
 * An ad worker that inherits everything from TtFeedAdWorker except showing, which it overrides so
 * that doShow draws the ad through renderNativeInteraction on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionWorker extends TtFeedAdWorker {

    /**
     * Passes all six arguments unchanged to TtFeedAdWorker, so setup is the same as for its
     * parent.
     */
    public NativeInteractionWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams params, String adLoadParamsToken) {
        super(ctx, source, positionConfigItem, adListener, params, adLoadParamsToken);
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        renderNativeInteraction(activity);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036444936L) {
            System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
