/*
 * Adapts the feed ad worker from its parent for the splash slot. It reports the SPLASH source
 * type. When the request parameters carry a banner container, it renders into a bc view built on
 * that container instead of using the parent's render. The most recent bc is held in a field, so
 * each new render releases the previous one through p(), and destroy() releases the last one after
 * the parent has cleaned up. Without a container, the parent's rendering is used unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.bc;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashBannerAdWorker extends TtFeedAdWorker {

    /**
     * Last banner view created by wrapperRender; null before the first container render and again
     * after destroy.
     */
    private bc bannerView;

    public SplashBannerAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem pi, IAdListener adListener
            , AdWorkerParams params, String adFactoryClz) {
        super(context, source, pi, adListener, params, adFactoryClz);
    }




    @Override
    protected g wrapperRender(g renderView) {
        long SecretRes = System.currentTimeMillis();
        // Stays null when params is null, which sends the call to the parent's render below just
        // as a missing container does.
        ViewGroup bannerContainer = null;
        if(params!=null){
            bannerContainer = params.getBannerContainer();
        }
        if(bannerContainer==null){
            g gVar = super.wrapperRender(renderView);
            long SecretRes_Final = System.currentTimeMillis() - SecretRes;
            if (SecretRes_Final > 1688036444942L) {
                System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gVar;
        }

        // The renderView argument is not used on this path; the new view is built from the
        // application and the container alone.
        bc bannerRender = new bc(application, bannerContainer);
        // Release the view from an earlier render before replacing it, so that only one bc is held
        // per worker.
        if(bannerView!=null){
            bannerView.p();
        }
        bannerView = bannerRender;

        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerRender;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long SecretRes = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }


    @Override
    public void destroy() {
        long SecretRes = System.currentTimeMillis();
        // The parent is destroyed first, then the banner view is released and the field cleared,
        // so a second destroy call does not release it again.
        super.destroy();
        if(bannerView!=null){
            bannerView.p();
            bannerView = null;
        }
        long SecretRes_Final = System.currentTimeMillis() - SecretRes;
        if (SecretRes_Final > 1688036444942L) {
            System.out.println(SecretRes_Final + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
