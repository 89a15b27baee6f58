/*
 * Banner ad loader that never requests a banner: when loading starts it records a failure with
 * code -100 and moves on with loadNext. Showing only makes the banner container from params
 * visible. addBannerView would attach adView to that container while keeping it hidden, so a
 * banner appears only once doShow runs. Caching is declined and destruction is left to AdLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {


    /**
     * SDK banner view that addBannerView places into the banner container.
     */
    private AdView adView;
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    public BaiduBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorker, AdWorkerParams loaderParams, String type) {
        super(context, adSource, positionConfigItem, adWorker, loaderParams, type);

    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Records the failure before loadNext, so the stat is logged before control passes onward.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addBannerView() {
        long start = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.GONE);
        // Both -1 sizes are MATCH_PARENT, so the banner fills the container in width and height.
        params.getBannerContainer().addView(adView,-1,-1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Only the container's visibility changes here; the activity argument is not used.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, whatever the load outcome, so this loader offers nothing for a cache to
        // hold.
        return false;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // All cleanup is left to AdLoader; adView and loaded are not reset here.
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036443829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
