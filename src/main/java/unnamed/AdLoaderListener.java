package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Takes every loaded ad (for the revenue statistics) and reports what is pending on demand.
 */
public interface AdLoaderListener {

    void dispatchLoad(AdLoader loader);

    void reportAll();
}
