/*
 * Builds analytics events for ad shows, clicks and page activity and hands them to
 * ThirdPartyStatistics, and separately posts a config request through ConfigRequestClient. Each
 * public log method fixes a numeric exposure type and funnels into buildAndSendEvent. That method
 * assembles a JSONObject from the page fields, the ad request's scene data, caller arguments, an
 * extras map carrying the user's current city, and the stored show and click counts. uploadEvent
 * then maps the exposure type to an event key, lifts the nested extras to the top level and
 * uploads. One process-wide instance holds the application context and the request client.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceRegistry;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AdEventTracker instance;
    private Context appContext;
    private ConfigRequestClient requestClient;

    private AdEventTracker(Context context){
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an Activity alive.
        appContext = context.getApplicationContext();
        requestClient = new ConfigRequestClient(context.getApplicationContext());
    }

    /**
     * The context passed on the first call is the one kept; once the instance exists, later
     * arguments are ignored.
     */
    public static AdEventTracker getInstance(Context context){
        if (instance == null) {
            synchronized (AdEventTracker.class) {
                if (instance == null) {
                    instance = new AdEventTracker(context);
                }
            }
        }
        return instance;
    }

    // Event types: 0 show, 1 click, 2 page, 3 action, 4 error, 5 simple
    public void logShow(SceneAdRequest adRequest, String pageId, String pageName, int adBusinessId, Map<String, Object> otherArgs){
        sendEvent(adRequest.getPositionId(), pageId, pageName, adBusinessId, 0, adRequest, otherArgs);
    }

    /**
     * Works like logShow, but the caller's extras are nested, later flattened into the top-level
     * parameters, and the city entry is put into the caller's own map.
     */
    public void logShowWithExtras(SceneAdRequest adRequest, String pageId, String pageName, int adBusinessId, Map<String, Object> otherArgs, Map<String, Object> extrasMap){
        buildAndSendEvent(adRequest.getPositionId(), pageId, pageName, adBusinessId, 0, adRequest, otherArgs, extrasMap);
    }

    public void logClick(SceneAdRequest adRequest, String pageId, String pageName, int adBusinessId, Map<String, Object> otherArgs){
        sendEvent(adRequest.getPositionId(), pageId, pageName, adBusinessId, 1, adRequest, otherArgs);
    }

    public void logClickWithExtras(SceneAdRequest adRequest, String pageId, String pageName, int adBusinessId, Map<String, Object> otherArgs, Map<String, Object> extrasMap){
        buildAndSendEvent(adRequest.getPositionId(), pageId, pageName, adBusinessId, 1, adRequest, otherArgs, extrasMap);
    }

    public void logPageEvent(String pageId, String action, String page, int adBusinessId, Map<String, Object> otherArgs){
        // The page id fills the position slot, the action is sent as the page name and the page as
        // the page; with no ad request, the scene fields are omitted.
        sendEvent(pageId, action, page, adBusinessId, 2, null, otherArgs);
    }

    public void logPageAction(String pageId, String action, String page, int adBusinessId, Map<String, Object> otherArgs){
        sendEvent(pageId, action, page, adBusinessId, 3, null, otherArgs);
    }

    public void logPageError(String pageId, String action, String page, int adBusinessId, Map<String, Object> otherArgs){
        sendEvent(pageId, action, page, adBusinessId, 4, null, otherArgs);
    }

    public void logSimpleEvent(String pageId, String action, int adBusinessId, Map<String, Object> otherArgs){
        // Here the action lands in the page slot, unlike the other page methods, where it is sent
        // as the page name.
        sendEvent(pageId, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), action, adBusinessId, 5, null, otherArgs);
    }

    private void sendEvent(String pageId, String pageName, String page, int flowType, int exposureType, SceneAdRequest adRequest, Map<String, Object> otherArgs){
        // adBusinessId arrives here as flowType; with null extras, buildAndSendEvent creates its
        // own map to carry the city.
        buildAndSendEvent(pageId, pageName, page, flowType, exposureType, adRequest, otherArgs, null);
    }

    private void buildAndSendEvent(String pageId, String pageName, String page, int flowType, int exposureType, SceneAdRequest adRequest, Map<String, Object> otherArgs, Map<String, Object> extrasMap){
        JSONObject jsonParams = new JSONObject();
        // Stays -1 when pageId is null or not a decimal integer: "abc" gives -1, while "102" gives
        // 102.
        int pageIdInt = -1;
        try{
            pageIdInt = Integer.parseInt(pageId);
        }catch (Exception e){}
        try {
            jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), pageIdInt);
            jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), pageName);
            jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), exposureType);
            jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), page);
            // Zero or negative flow values become an empty string, so 0 is sent as "" and 7 as
            // "7".
            jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), flowType > 0 ? String.valueOf(flowType) : "");
            // One of two values is chosen by comparing pageName with a fixed string;
            // TextUtils.equals treats two nulls as equal.
            jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    TextUtils.equals(pageName, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                            ? com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                            : com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (adRequest != null){
                jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adRequest.getScene());
                jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adRequest.getSubScene());
            }
            // Caller arguments are put after the fixed fields, so a key equal to one of them
            // overwrites that field.
            if (otherArgs != null) {
                for (Map.Entry<String, Object> entry : otherArgs.entrySet()) {
                    jsonParams.put(entry.getKey(), entry.getValue());
                }
            }
            if (extrasMap == null){
                extrasMap = new HashMap<>();
            }

            WxUserLoginResult userLoginResult = ServiceRegistry.getService(IUserService.class).getWxUserInfo();
            String city = userLoginResult != null ? userLoginResult.getCurrentCity() : null;
            extrasMap.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), city);
            // The extras map is copied into a nested object under its own key; uploadEvent later
            // moves these entries back to the top level.
            JSONObject jsonObject = new JSONObject(extrasMap);
            jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), jsonObject);

            ISdkConfigService sdkConfigService = ServiceRegistry.getService(ISdkConfigService.class);
            int adShowTimes = sdkConfigService.getAdShowTimes(appContext);
            // Counts are sent only when positive, so a zero count leaves its key out entirely.
            if (adShowTimes > 0) {
                jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adShowTimes);
            }
            int adClickTimes = sdkConfigService.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                jsonParams.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adClickTimes);
            }

        } catch (JSONException e) {
            // A JSONException stops filling the remaining fields, but the partly built object is
            // still uploaded below.
            e.printStackTrace();
        }
        uploadEvent(jsonParams, exposureType);
    }

    /**
     * exposureType picks the upload key: show, click, action, error and simple events each have a
     * case. Any other type, including page events (2), gets an empty key and returns without
     * uploading.
     */
    private void uploadEvent(JSONObject jsonParams, int exposureType) {
        String eventKey;
        switch (exposureType){
            case 0:
                eventKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                break;

            case 1:
                eventKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                break;

            case 4:
                eventKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                break;

            case 3:
                eventKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                break;

            default:
                eventKey = "";
                break;
        }
        if (TextUtils.isEmpty(eventKey)){
            return;
        }
        // Flatten the nested extras object into the top-level parameters
        JSONObject extrasObject = jsonParams.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (extrasObject != null){
            // The nested object is removed before its entries are copied, so an extras key equal
            // to a top-level key replaces that top-level value.
            jsonParams.remove(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extrasObject.keys();
                while (keys.hasNext()){
                    String key = keys.next();
                    jsonParams.put(key, extrasObject.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ThirdPartyStatistics.getInstance().execUpload(appContext, eventKey, jsonParams);
    }


    /**
     * Error callback for fetchConfig; it logs a prefix followed by the Volley error message.
     */
    private static void logVolleyError(VolleyError error){
        LogUtil.logError(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + error.getMessage());
    }

    /**
     * Success callback for fetchConfig; it logs a fixed message and never reads the response body.
     */
    private static void logResponse(JSONObject response){
        LogUtil.logDebug(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

    }

    /**
     * Fire-and-forget: the outcome only reaches the log, and nothing is returned or stored.
     */
    public void fetchConfig(int version,String pagKey,String fromPkgKey,String imei,String oaid) {
        requestClient.requestWithParams(version, pagKey, fromPkgKey, imei, oaid, response -> logResponse(response), error -> logVolleyError(error));
    }
}
