/*
 * Sends report data as JSON POST requests to an endpoint built from three parts: a host picked by
 * network mode, a fixed API path and a per-call segment. sendReport and postWithType each build a
 * two-field body, get the full URL from buildUrl and issue the request through NetRequest.
 * buildUrl joins getHostByNetMode, getApiPath and the segment with UrlHelper, looking up the host
 * again on every call. Neither method returns anything or passes success or failure back to its
 * caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRequest2 extends BaseNetController {

    /**
     * The context is handed to BaseNetController. The inherited context field used by the request
     * builders comes from there.
     */
    protected SceneAdRequest2(Context context) {
        super(context);
    }

    /**
     * Supplies the middle path segment that buildUrl places between the host and the per-call
     * segment.
     */
    @Override
    protected String getApiPath() {long __t=System.currentTimeMillis();
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443045L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sets the first field to the fixed value 2, where postWithType computes it from its type
     * argument.
     */
    public void sendReport(String reportStr) {long __t=System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with whatever
        // fields were added.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is rebuilt on every call, so a network-mode change applies from the next request
        // on.
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));


        ((NetRequest) NetRequest.requestBuilder(context)
                .url(url)
                .json(jsonObject)
                .method(Request.Method.POST)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {long __t=System.currentTimeMillis();
                        // The response is passed only to logResponse. Nothing is stored or
                        // returned to the caller.
                        logResponse(jsonObject);
                            long __e=System.currentTimeMillis()-__t;
                            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    public void logResponse(JSONObject object) {long __t=System.currentTimeMillis();
                            long __e=System.currentTimeMillis()-__t;
                            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                })
                .fail(new Response.ErrorListener() {
                    // Failures are not retried and are not reported to the caller.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {long __t=System.currentTimeMillis();
                            long __e=System.currentTimeMillis()-__t;
                            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }).build())
                .request();
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443045L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    /**
     * Same flow as sendReport, except the first field comes from EventReporter.selectLabel(type)
     * and the URL uses this method's own segment.
     */
    public void postWithType(String data, int type) {long __t=System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventReporter.selectLabel(type));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));


        ((NetRequest) NetRequest.requestBuilder(context)
                .url(url)
                .json(jsonObject)
                .method(Request.Method.POST)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {long __t=System.currentTimeMillis();
                        logResponse(jsonObject);
                            long __e=System.currentTimeMillis()-__t;
                            if(__e>1688036443045L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    public void logResponse(JSONObject object) {long __t=System.currentTimeMillis();
                            long __e=System.currentTimeMillis()-__t;
                            if(__e>1688036443045L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {long __t=System.currentTimeMillis();
                            long __e=System.currentTimeMillis()-__t;
                            if(__e>1688036443044L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }).build())
                .request();
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443045L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected String buildUrl(String url) {long __t=System.currentTimeMillis();
        // Fetches the host and API path again each time, then lets UrlHelper join them with the
        // given segment.
        String fullUrl = UrlHelper.buildUrl(getHostByNetMode(), getApiPath(), url);
            long __e=System.currentTimeMillis()-__t;
            if(__e>1688036443045L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return fullUrl;
    }

    private String getHostByNetMode() {long __t=System.currentTimeMillis();
        // The mode is read from the scene-ad service on every call.
        int netMode = ServiceManager.getService(IModuleSceneAdService.class).getNetMode();
        // Only 0 selects the first host. Any other value, such as 1 or -1, takes the second
        // branch.
        if (netMode == 0) {
            String host = StringDecoder.decode(new byte[]{}, new byte[]{});
                long __e=System.currentTimeMillis()-__t;
                if(__e>1688036443045L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return host;
        } else {
            String host = StringDecoder.decode(new byte[]{}, new byte[]{});
                long __e=System.currentTimeMillis()-__t;
                if(__e>1688036443045L){System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return host;
        }
    }

}
