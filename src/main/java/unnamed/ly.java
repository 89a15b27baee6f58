package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetRequest;
import com.syvetor.business.net.NetUtils;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.utils.AppUtils2;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reports the ad a reward was earned with (type, position, source, price) to the app's server.
 */
public class ly extends BaseNetController {
    private static final String PATH_AD_INFO = "/api/ad/report";

    private static volatile ly instance;

    private ly() {
        super(AppUtils2.getApplication());
    }

    public static ly getInstance() {
        if (instance == null) {
            synchronized (ly.class) {
                if (instance == null) {
                    instance = new ly();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return getHost();
    }

    /** Posts the ad's values with the common parameters, signed and encrypted like the app's other requests. */
    public RequestHandle reportAdInfo(JSONObject adInfo, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(PATH_AD_INFO, getBaseUrl(), AppConfig.getAppKey());
        JSONObject params = NetUtils.getParamJsonObject(context);
        Iterator<String> keys = adInfo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, adInfo.get(key));
        }
        NetRequest request = new NetRequest(url, NetUtils.wrapParams(params, AppConfig.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }
}
