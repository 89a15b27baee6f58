/*
 * Splash worker built on GdtNativeAdLoader that reports SPLASH as its source type and changes only
 * how the ad view is wrapped. When params supply a banner container, wrapping produces a
 * BannerContainerRender bound to that container, and the parent's wrapper is bypassed. At most one
 * such render is kept in bannerView. Each new wrap releases the one before it, and destroy
 * releases the current one after the parent is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashWorker extends GdtNativeAdLoader {
    /**
     * Holds the render returned by the last container-based wrap; null before the first such wrap
     * and after destroy.
     */
    private BannerContainerRender bannerView;
    public SplashWorker(Context context, AdSource appPosition, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, appPosition, mPositionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender adView) {
        long curTimeMillis = System.currentTimeMillis();        
        // Null params and a missing container both fall back to the parent's wrapper, and
        // bannerView is left as it was in that case.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if(bannerContainer == null) {
            NativeAdRender defaultRender = super.wrapperRender(adView);
            long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
            if (expendTimeMillis > 1688036444972L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return defaultRender;
        }

        // The new render is built on the application context before the old one is released, so
        // the replacement is ready when the field is swapped.
        BannerContainerRender render = new BannerContainerRender(application, bannerContainer);
        // release the previously created render before replacing it
        if(bannerView != null){
            bannerView.release();
        }
        bannerView = render;

        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444972L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
        return render;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long curTimeMillis = System.currentTimeMillis();        
        AdSourceType type = AdSourceType.SPLASH;

        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444972L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
        return type;
    }

    @Override
    public void destroy() {
        long curTimeMillis = System.currentTimeMillis();        
        // Clearing the field after release means a second destroy call finds null and does not
        // release the same render twice.
        super.destroy();
        if(bannerView != null){
            bannerView.release();
            bannerView = null;
        }

        long expendTimeMillis = System.currentTimeMillis() - curTimeMillis;
        if (expendTimeMillis > 1688036444972L){System.out.println(expendTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        
    }
}
