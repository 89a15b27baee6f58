package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * Ad events with a hook for any other event of the ad.
 */
public interface AdEventCallback extends IAdListener {
    void onEvent(Object event);
}
