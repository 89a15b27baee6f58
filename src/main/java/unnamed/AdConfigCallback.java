package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * Answer of a position config request.
 */
public interface AdConfigCallback {
    void loadConfig(PositionConfigBean bean);

    void onLoadFailed(int code, String msg);
}
