package unnamed;

import com.syvetor.business.scenead.NatureResultCallback;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Decides whether the install came from a natural (non-ad) channel.
 */
public interface NatureCheckListener {
    void checkNatureChannel(PrejudgeNatureBean nature, NatureResultCallback callback);
}
