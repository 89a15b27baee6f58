/*
 * Builds and sends the ad SDK's analytics events: each public report method turns a
 * StatisticsAdBean, an AdStatBean or a few plain values into a JSONObject of event fields and
 * hands it to the one shared reporter instance. The instance method buildPayload copies the device
 * and app fields gathered once in the constructor, adds network type, city and a timestamp, and
 * merges in the event fields. sendEvent then uploads through StatisticsController, and
 * sendEventWithUpload does the same but also forwards two particular event names to
 * ThirdPartyStatistics. Shared field groups come from putPositionFields, putBeanFields,
 * putLimitFields, putAdFields and putEventData, and putBeanFields always writes the position
 * fields first. Request results are first filtered by the bean's upload flag and by the
 * errorCodeMessages table, so some results only reach the debug log, and JSON errors are caught
 * inside the methods instead of reaching callers.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsReportBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.DeviceIdUtils;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public entry point is static, and all of them go through getInstance, so the device
 * snapshot in commonParams is shared by every event the process sends.
 */
public class AdStatisticsReporter {
    //日志TAG
    public static String logTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * Table of return codes whose results may be uploaded even for the stgType that
     * reportRequestResult filters; isErrorCodeIgnored looks codes up here, and a code missing from
     * the table never counts as ignored.
     */
    private static final Map<Integer,String> errorCodeMessages = new HashMap<>();
    static {
        errorCodeMessages.put(310001,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40021,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40006,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40004,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40003,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(20001,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(6000,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(5004,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // An empty message for code 200 means any message with code 200 matches, because
        // isErrorCodeIgnored treats an empty entry as matching every message.
        errorCodeMessages.put(200,"");
    }

    /**
     * Fixed once, at construction, and unmodifiable; buildPayload copies it into a fresh
     * JSONObject for each event, so per-event keys are never written into this shared map.
     */
    private final Map<String, Object> commonParams;

    /**
     * Private so that InstanceHolder is the only creator; building commonParams here reads the
     * package manager, display and Android ID once, on the first report.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the reporter, only on
     * the first call to get, and class initialisation runs at most once even with several threads.
     */
    private static class InstanceHolder{
        /**
         * Created during class initialisation of InstanceHolder, which is what makes the single
         * instance lazily built and shared.
         */
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();

        static AdStatisticsReporter get() {
            long func_start_time = System.currentTimeMillis();
            AdStatisticsReporter holderInstance = instance;
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return holderInstance;
        }
    }

    /**
     * Single access point to the reporter used by all the static report methods; the first call
     * triggers construction and thus buildCommonParams.
     */
    private static AdStatisticsReporter getInstance(){
        AdStatisticsReporter adStatisticsReporter = null;
        long func_start_time = System.currentTimeMillis();
        adStatisticsReporter = InstanceHolder.get();
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adStatisticsReporter;
    }

    /**
     * Thin public wrapper that returns whatever DeviceIdUtils.getDeviceId returns, with no caching
     * of its own.
     */
    public static String getDeviceId() {
        long func_start_time = System.currentTimeMillis();
        String string = DeviceIdUtils.getDeviceId();
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    //使用AnnotatedFieldFilter过滤字段后上报
    public static void reportStatisticsBean(StatisticsReportBean reportBean){
        long func_start_time = System.currentTimeMillis();
        // The filter decides which fields of the bean reach the JSON text; the class is passed so
        // the filter can inspect that concrete type rather than StatisticsReportBean.
        String json = JSON.toJSONString(reportBean,new AnnotatedFieldFilter(reportBean.getClass()));
        JSONObject parse = null;
        try {
            // The text is re-parsed into an org.json object because the send methods take
            // JSONObject; if parsing fails the stack trace is printed and nothing is sent for this
            // bean.
            parse = new JSONObject(json);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), parse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void logAdRequest(StatisticsAdBean bean)
    {
        long func_start_time = System.currentTimeMillis();
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a short load event with position id, session id, config id and report parameter,
     * followed by the bean's extra event data.
     */
    public static void reportAdLoad(StatisticsAdBean bean)
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject ev = new JSONObject();
        try
        {
            // A JSONException here skips the remaining puts in this block but the event is still
            // sent below, because putEventData and the send sit outside the try.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPosId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSessionId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AdCore.getParams().getReportParam());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Extra event data from the bean is merged after the fixed fields, so it is applied to the
        // object that the fixed keys have already filled.
        putEventData(ev, bean);

        // Uses sendEventWithUpload, so this event also goes to ThirdPartyStatistics when its name
        // is one of the two names that method checks.
        getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the strategy and configuration part of a request: the position fields, strategy and
     * crowd ids, module, config result code and message, request start and finish times, duration
     * and session id.
     */
    public static void reportAdRequestDetail(StatisticsAdBean bean)
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject ev = new JSONObject();
        try
        {
            // putPositionFields catches its own JSONException, so a failure there leaves a partly
            // filled object and execution continues with the strategy fields below.
            putPositionFields(bean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgName());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCrowdId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdModule());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Limit fields are added only when the bean carries them; putLimitFields throws
            // instead of catching, so a failure there lands in the catch below.
            putLimitFields(ev,bean);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // As in reportAdLoad, the event is still merged and sent after a JSONException, carrying
        // whatever keys were put before it.
        putEventData(ev, bean);

        getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a cache decision for one placement: the bean fields, the three durations the caller
     * measured, and a comparison between the cached placement and the current one.
     */
    public static void reportAdCache(StatisticsAdBean bean, long sessionIdToSTGTakeTime,long stgToPriceRequestTakeTime, long priceToMaterialRequestTakeTime )
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject ev = new JSONObject();
        try
        {
            // Unlike reportAdLoad, the merge and the send are inside this try, so any
            // JSONException in the field puts drops the whole cache event.
            putPositionFields(bean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSourceId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPlacementId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgName());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCrowdId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdModule());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFillCount());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPriority());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getWeight());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStratifyBestWaiting());
            // The three duration arguments are written exactly as passed; this method does not
            // compute or check them.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), sessionIdToSTGTakeTime);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), stgToPriceRequestTakeTime);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), priceToMaterialRequestTakeTime);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSessionId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCachePlacementId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCacheSourceId());
            // An ecpm of -1 marks an unknown price; the key is then left out instead of sending
            // -1, and the same rule applies to the current placement below.
            if (bean.getCachePlacementEcpm() != -1D)
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCachePlacementEcpm());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCachePlacementPriority());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCurrentPlacementId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1D)
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCurrentPlacementEcpm());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCurrentPlacementPriority());
            // Cache duration is written only when positive, so zero or negative values leave the
            // key absent.
            if (bean.getCacheTake() > 0)
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCacheTake());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getLimitType());
            // Each limit value is written only when non-empty or non-empty-list, matching the rule
            // in putLimitFields.
            if (!TextUtils.isEmpty(bean.getLimitStg()))
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0)
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0)
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
            }
            // The second session id is optional and omitted when null or empty.
            if(!TextUtils.isEmpty(bean.getMSessionId())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getMSessionId());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPreloadType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.isPredict());
            // Predict ecpm and predict id are strings and are only written when non-empty, while
            // the predict flag itself is always written.
            if(!TextUtils.isEmpty(bean.getPredictEcpm())){
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())){
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPredictId());
            }
            // putLimitFields repeats the non-empty checks, so beans without limits add nothing
            // here.
            putLimitFields(ev, bean);

            putEventData(ev, bean);

            // Sent only when every put above succeeded, since a JSONException jumps straight to
            // the catch.
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes limit strategy, limited ad ids and limited platforms, each only when set and
     * non-empty; an empty string or empty list behaves like null, and the JSONException is left to
     * the caller.
     */
    private static void putLimitFields(JSONObject ev,StatisticsAdBean bean) throws JSONException {
        long func_start_time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getLimitStg()))
        {
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0)
        {
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0)
        {
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    //code在表中且message与表中记录（或其分段之一）相同时返回true
    private static boolean isErrorCodeIgnored(int retCode, String errorMessage){
        // Result stays false unless a table entry for the code matches the message.
        boolean bl = false;
        long func_start_time = System.currentTimeMillis();
        // A code missing from the table falls through to the final return, so unknown codes are
        // never ignored.
        if(errorCodeMessages.containsKey(retCode)){
            String msg = errorCodeMessages.get(retCode);
            // An empty table entry acts as a wildcard: any message, including null, matches; with
            // the current table this holds for code 200.
            if(TextUtils.isEmpty(msg)){
                bl = true;
                long func_run_time = System.currentTimeMillis() - func_start_time;
                if (func_run_time > 1688036442894L) {
                    System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return bl;
            }else{
                if(msg!=null){
                    // An entry containing the separator holds several accepted messages; an entry
                    // without it must match the whole message.
                    if(msg.contains(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))){
                        // String.split takes a regular expression, so the separator is read as a
                        // pattern, and trailing empty pieces are dropped.
                        String[] errorMessages = msg.split(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        for(String error:errorMessages){
                            // Pieces are compared exactly and case-sensitively; a null
                            // errorMessage never matches, because equals with null returns false.
                            if(error.equals(errorMessage)){
                                bl = true;
                                long func_run_time = System.currentTimeMillis() - func_start_time;
                                if (func_run_time > 1688036442894L) {
                                    System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                }
                                return bl;
                            }
                        }
                    }else{
                        // Single-message entry: the code is ignored only when the message equals
                        // the entry exactly.
                        bl = msg.equals(errorMessage);
                        long func_run_time = System.currentTimeMillis() - func_start_time;
                        if (func_run_time > 1688036442894L) {
                            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                        return bl;
                    }
                }
            }
        }

        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // Reached when the code is absent, or when a multi-message entry had no matching piece; bl
        // is still false in both cases.
        return bl;
    }

    /**
     * Adds the bean's own extra event fields to the given object; nothing happens when the bean
     * has none.
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean bean)
    {
        long func_start_time = System.currentTimeMillis();
        if (bean.getEventDataJsonObject() != null)
        {
            // Same argument order as in buildPayload: the bean's event data first, the object
            // being built second.
            SensorsDataUtils.mergeJSONObject(bean.getEventDataJsonObject(), jsonObject);
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the outcome of one source request, unless the filters below keep it to the debug log
     * only.
     */
    public static void reportRequestResult(StatisticsAdBean statisticsAdBean, int retCode, String msg)
    {
        long func_start_time = System.currentTimeMillis();
        // A null bean is ignored silently, with no log and no upload.
        if (statisticsAdBean == null)
        {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //不上报时仅在调试模式下输出日志
        if(!statisticsAdBean.isSourceRequestUpload()) {
            if (AdCore.isDebug()) {
                JSONObject ev = null;
                try {
                    ev = new JSONObject();
                    // putBeanFields writes the position fields first and then the ad fields, so
                    // the code, message and times below are added after them.
                    putBeanFields(statisticsAdBean, ev);
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), retCode);
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), msg);
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                    // The two server-to-server durations are only written when positive, so a zero
                    // default leaves them out of the event.
                    if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                    }
                    if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                    }

                    // The fields are wrapped under one key with one fixed value so the formatted
                    // debug dump has the same shape as the ones buildPayload prints.
                    JSONObject eventJson = new JSONObject();
                    eventJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    eventJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
                    LogUtil.logDebug(logTag, JsonUtils.formatJson(eventJson.toString()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only one strategy type is filtered by return code; any other stgType skips this block
        // and is always uploaded.
        if(statisticsAdBean.getStgType().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            // When the priority equals the compared value, only an info line is logged and the
            // method does not return, so the result still falls through to the upload below.
            if(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(statisticsAdBean.getPriority())) {
                LogUtil.logInfo(logTag, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }else if(!isErrorCodeIgnored(retCode, msg)) {
                if (AdCore.isDebug()) {
                    JSONObject ev = null;
                    try {
                        ev = new JSONObject();
                        putBeanFields(statisticsAdBean, ev);
                        ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), retCode);
                        ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), msg);
                        ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                        ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                        ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                        if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                        }
                        if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                        }

                        JSONObject eventJson = new JSONObject();
                        eventJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        eventJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
                        LogUtil.logDebug(logTag, JsonUtils.formatJson(eventJson.toString()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                long func_run_time = System.currentTimeMillis() - func_start_time;
                if (func_run_time > 1688036442894L) {
                    System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // Upload path, reached for any other stgType, for the special priority, or for a code that
        // isErrorCodeIgnored accepts.
        JSONObject ev = new JSONObject();
        try {
            putBeanFields(statisticsAdBean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), retCode);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), msg);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
            }
            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
            }
            // Bid and level fields are only written when the priority differs from the compared
            // value; the strategy type at the end is written in both cases.
            if(!com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(statisticsAdBean.getPriority())) {
                if(!TextUtils.isEmpty(statisticsAdBean.getBidRange())) {
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getBidRange());
                }
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getBidPrice());
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getBidLevel());

                // Level is written only together with a non-empty range, so a level without a
                // range never appears.
                if(!TextUtils.isEmpty(statisticsAdBean.getWtfRange())) {
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getWtfRange());
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getWtfLevel());
                }

                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getBidSourceId());
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoStrategyVersion());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoStrategyType());

            // Merged last, just before the send, so the bean's event data is applied after all the
            // request fields.
            putEventData(ev, statisticsAdBean);

            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a placement-level result; the error code is sent as a string, not a number.
     */
    public static void reportPlacement(StatisticsAdBean statisticsAdBean, int placementErrorCode)
    {
        long func_start_time = System.currentTimeMillis();
        if (statisticsAdBean == null)
        {
            // Unlike the other report methods, a null bean here is logged as a warning before
            // returning.
            LogUtil.logWarn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.logDebug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + statisticsAdBean.getPlacementId()
                + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject ev = new JSONObject();
        try
        {
            putBeanFields(statisticsAdBean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            // String.valueOf turns the int into text, so for example -3 is sent as "-3";
            // reportRequestCode below sends its code as a number instead.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), String.valueOf(placementErrorCode));
            putEventData(ev, statisticsAdBean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports only the bean fields, request start and finish times and duration, with no result
     * code.
     */
    public static void reportStartTimes(StatisticsAdBean statisticsAdBean)
    {
        long func_start_time = System.currentTimeMillis();
        if (statisticsAdBean == null)
        {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try
        {
            putBeanFields(statisticsAdBean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            putEventData(ev, statisticsAdBean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fields as reportStartTimes plus the caller's code, stored as an int.
     */
    public static void reportRequestCode(StatisticsAdBean statisticsAdBean, int code)
    {
        long func_start_time = System.currentTimeMillis();
        if (statisticsAdBean == null)
        {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try
        {
            putBeanFields(statisticsAdBean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), code);
            putEventData(ev, statisticsAdBean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an ad show attempt with its result code; the result message and error message are
     * optional and dropped when empty.
     */
    public static void reportAdShow(StatisticsAdBean bean, String errorMessage, int showResultCode,String showResultMessage)
    {
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try
        {
            putBeanFields(bean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), showResultCode);
            // Empty or null messages are left out rather than sent as blank values.
            if(!TextUtils.isEmpty(showResultMessage)) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), showResultMessage);
            }
            if(!TextUtils.isEmpty(errorMessage)) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), errorMessage);
            }
            // The cache pool snapshot taken when the ad was shown is included only when the bean
            // recorded one.
            if(!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getImpressionType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if(bean.getAdpoolAdposId() != null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            // The -1 sentinel for the pool's cached ecpm means unknown and omits the key.
            if(bean.getAdPoolCachePlacementEcpm() != -1) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());

            putEventData(ev, bean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an impression; statBean is optional and, when given, adds its source id and show
     * info.
     */
    public static void reportAdImpression(StatisticsAdBean bean, AdStatBean statBean, int showResultCode, String errorMessage)
    {
        long func_start_time = System.currentTimeMillis();
        if (bean == null)
        {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ev = new JSONObject();
        try
        {
            putBeanFields(bean,ev);

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), showResultCode);
            // Written even when null or empty, unlike reportAdShow, where the error message is
            // left out when empty.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), errorMessage);

            if(!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getImpressionType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getImpressionOrder());

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            if(bean.getAdpoolAdposId() != null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdImpressionTake());
            if(bean.getAdPoolCachePlacementEcpm() != -1) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }

            // Impressing duration is written only when positive, the same rule
            // reportAdImpressionDetail follows.
            long adImpressingTake = bean.getAdImpressingTake();
            if(adImpressingTake > 0) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adImpressingTake);
            }

            // A null statBean simply skips its two fields; the rest of the event is unaffected.
            if(statBean != null){
                if(!TextUtils.isEmpty(statBean.getSourceId())) {
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getSourceId());
                }

                if(statBean.getShowInfo() != null){
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getShowInfo());
                }
            }

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());

            if(bean.getIsShowWithView() != null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }

            if(bean.getIsSameResource() != null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getIsSameResource());
            }

            // Three device checks are read at the moment of each impression rather than taken from
            // commonParams, so they reflect current settings.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), DeviceInfo2.isInstallUnknownAppsEnabled(AdCore.getApplication()));
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), DeviceInfo2.isAdbEnabled(AdCore.getApplication()));
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), NetworkUtil.hasSpecialInterface());

            putEventData(ev, bean);
            // The event name is chosen by whether showResultCode is 200; the payload is the same
            // object in both branches.
            if(showResultCode == 200) {
                getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
            }else{
                getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a click with request count and type, times, click duration and install flag.
     */
    public static void reportAdClick(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try {
            putBeanFields(bean,ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            if(bean.getAdpoolAdposId() != null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.isInstall());

            // Optional flag, written only when the bean holds a non-null value.
            if(bean.getIsCilckSame() != null){
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }

            putEventData(ev, bean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same fields as reportAdClick except the optional flag.
     */
    public static void reportAdInstall(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ev = new JSONObject();
        try {
            putBeanFields(bean,ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            if(bean.getAdpoolAdposId() != null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(ev, bean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lifecycle start event: only the bean fields and event data; no try is needed because
     * putBeanFields and sendEventWithUpload catch JSONException themselves.
     */
    public static void reportAdLifecycleStart(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        putBeanFields(bean,ev);
        putEventData(ev, bean);
        getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lifecycle end event, built the same way as reportAdLifecycleStart but sent under its own
     * event name.
     */
    public static void reportAdLifecycleEnd(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        putBeanFields(bean,ev);
        putEventData(ev, bean);
        getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lifecycle pause event with only the shared bean fields and event data.
     */
    public static void reportAdLifecyclePause(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        putBeanFields(bean,ev);
        putEventData(ev, bean);
        getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lifecycle resume event with only the shared bean fields and event data.
     */
    public static void reportAdLifecycleResume(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        putBeanFields(bean,ev);
        putEventData(ev, bean);
        getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a reward with request count and type, times and reward duration.
     */
    public static void reportAdReward(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ev = new JSONObject();
        try {
            putBeanFields(bean,ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdRewardTake());

            // Optional flag, left out when the bean holds null.
            if(bean.getIsShowWithView() != null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }

            putEventData(ev, bean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports an ad error from errorInfo's code and message together with the bean fields and
     * request times.
     */
    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try {
            putBeanFields(bean,ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), errorInfo.getCode());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(ev, bean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the reward close step; the duration comes from getAdRewardCloseTake.
     */
    public static void reportAdRewardClose(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try {
            putBeanFields(bean,ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdRewardCloseTake());
            putEventData(ev, bean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the reward finish step, using getAdRewardTake as its duration.
     */
    public static void reportAdRewardFinish(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try {
            putBeanFields(bean,ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(ev, bean);
            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an ad close with the close duration and, when set, the same optional flag that
     * reportAdClick writes.
     */
    public static void reportAdClose(StatisticsAdBean bean){
        long func_start_time = System.currentTimeMillis();
        if(bean == null) {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442894L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try {
            putBeanFields(bean,ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdCloseTake());

            if(bean.getIsCilckSame() !=null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }

            putEventData(ev, bean);

            getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }catch(JSONException e){
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the position block shared by most events: ids, names, type, limits, config id, report
     * parameter, load mode, optional request ids, the user's IP and city and the worker hash code.
     */
    private static void putPositionFields(StatisticsAdBean bean, JSONObject ev)
    {
        long func_start_time = System.currentTimeMillis();
        try
        {
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPositionId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPosId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPosDbId());
            String vAdPosId = bean.getvAdPosId();
            // With no virtual position id, the virtual id and name keys fall back to the real
            // position id and name, so they are always filled; a non-empty virtual id uses the
            // virtual values.
            if (TextUtils.isEmpty(vAdPosId))
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPosId());
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPosName());
            }
            else
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), vAdPosId);
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getvAdPosName());
            }
            // The real position name is written under its own key in both cases, so it is present
            // even when the virtual name replaces it above.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPosName());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPositionType());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdPositionTypeName());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getShowLimit());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getEcpmLimit());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AdCore.getParams().getReportParam());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getLoadMode());

            // Both request ids are optional and omitted when null or empty.
            if (!TextUtils.isEmpty(bean.getCsjRequestId()))
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId()))
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPlacementRequestId());
            }
            // User service and login result are both checked for null; when either is missing, IP
            // and city are left out.
            IUserService userService = ServiceManager.getService(IUserService.class);
            if(userService!=null) {
                WxUserLoginResult userLoginResult = userService.getWxUserInfo();
                if(userLoginResult!=null) {
                    String ip = userLoginResult.getCurrentIp();
                    String city = userLoginResult.getCurrentCity();
                    // Android's JSONObject.put removes the key for a null value, so a missing IP
                    // or city leaves the key absent rather than writing null.
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ip);
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), city);
                }
            }

            // Any JSONException in this block is printed and the remaining puts are skipped, so
            // callers may receive an object missing the later keys.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getTargetAdWorkerHashCode());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the common ad block used by most report methods: position fields first, then source,
     * placement, mediation, strategy, ad content, price, style, session, SDK and prediction
     * fields.
     */
    private static void putBeanFields(StatisticsAdBean bean, JSONObject ev)
    {
        long func_start_time = System.currentTimeMillis();
        // Called outside the try so its own internal catch applies; a failure there does not stop
        // the fields below.
        putPositionFields(bean, ev);
        try
        {
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSourceId());

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPlacementId());

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getMediation());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getMediationId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgName());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getCrowdId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdModule());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getStgType());
            //当stratifyBestWaiting 为“-1”的时候，则直接省略不上报
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1)
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }

            // Each of these descriptive ad fields is written only when non-empty, so absent
            // content never appears as blank strings.
            if(!TextUtils.isEmpty(bean.getAderIds())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAderIds());
            }

            if(!TextUtils.isEmpty(bean.getAdFromId())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdFromId());
            }


            if(!TextUtils.isEmpty(bean.getAdAppName())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdAppName());
            }

            if(!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdAppPackageName());
            }

            if(!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdAppDeveloperName());
            }

            if(!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());
            }

            if(!TextUtils.isEmpty(bean.getAdvertiser())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdvertiser());
            }

            if(!TextUtils.isEmpty(bean.getAdTitle())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdTitle());
            }

            if(!TextUtils.isEmpty(bean.getAdDesc())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdDesc());
            }

            // The promotion ecpm is an object value and is only written when non-null.
            if(bean.getPromotionPrdEcpm()!=null) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
            }

            // Ecpm, revealed ecpm and ad type are always written; Android's put rejects a
            // non-finite double, which would send control to the catch and skip the rest.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdType());
            String styleName = bean.getAdStyleName();
            if(!TextUtils.isEmpty(styleName)) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), styleName);
            }
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdStyle());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdMode());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPriority());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getWeight());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSessionId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            if (!TextUtils.isEmpty(bean
                    .getSourceSessionId()))
            {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSourceSessionId());
            }

            // The SDK version code is tied to the version name: both are written when the name is
            // non-empty, and neither otherwise.
            if(!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdSdkVersionCode());
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdSdkVersionName());
            }

            // Fill type is likewise written only together with a non-empty fill position.
            if(!TextUtils.isEmpty(bean.getFillAdpos())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFillType());
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getFillAdpos());
            }

            // Read from AdConfigManager on every call, so a change in that config shows up in the
            // next event.
            boolean screenShotOpen = AdConfigManager.isScreenShotOpen();

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.isOpenShare());

            // Screening ecpm is added only when the screenshot switch is on and a value exists.
            if(screenShotOpen) {
                Double screeningEcpm = AdConfigManager.getScreeningEcpm();
                if (screeningEcpm != null) {
                    ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), screeningEcpm.doubleValue());
                }
            }

            // Same prediction fields as reportAdCache, with the same non-empty rule for the two
            // strings.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.isPredict());
            if(!TextUtils.isEmpty(bean.getPredictEcpm())){
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())){
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPredictId());
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442894L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies limit settings from the position config onto the bean so later report methods can
     * write them through putLimitFields.
     */
    public static void copyPositionConfig(StatisticsAdBean bean, PositionConfigBean positionConfigBean)
    {
        long func_start_time = System.currentTimeMillis();
        // limitType becomes 7 when a limit strategy is set and 0 otherwise; unlike the two lists
        // below, it is overwritten on every call.
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg()))
        {
            LogUtil.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
            bean.setLimitStg(positionConfigBean.getLimitStg());
            bean.setLimitType(7);
        }
        else
        {
            bean.setLimitType(0);
        }
        // The ad id and platform lists are copied only when non-empty, so an earlier value on the
        // bean stays in place when the config has none.
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0)
        {
            // The list is serialised to JSON only for the debug log, so release builds skip that
            // work.
            if (AdCore.isDebug())
            {
                LogUtil.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            bean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0)
        {
            if (AdCore.isDebug())
            {
                LogUtil.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            bean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public pass-through for custom events: goes through sendEvent, so it is never forwarded to
     * ThirdPartyStatistics.
     */
    public static void reportJson(String event, JSONObject eventData)
    {
        long func_start_time = System.currentTimeMillis();
        getInstance().sendEvent(event, eventData);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the final upload body: common device fields, network type, city and timestamp, then
     * the event fields, then three closing keys; it also dumps the event in debug builds.
     */
    private JSONObject buildPayload(String event, JSONObject data) throws JSONException {
        long func_start_time = System.currentTimeMillis();
        // A new JSONObject is built from the unmodifiable map for each call, so the puts below
        // never touch commonParams.
        JSONObject payload = new JSONObject(commonParams);
        String networkType = NetworkTypeHelper.getNetworkTypeName(AdCore.getApplication());
        payload.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), networkType);
        // Stays null when there is no login result, and Android's put with null then leaves the
        // city key absent.
        String currentCity = null;
        IUserService userService = ServiceManager.getService(IUserService.class);
        // Unlike putPositionFields, the service itself is not null-checked here.
        WxUserLoginResult userLoginResult = userService.getWxUserInfo();
        if (userLoginResult != null)
        {
            currentCity = userLoginResult.getCurrentCity();
        }
        payload.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), currentCity);
        // Timestamp.toString gives local time in the yyyy-mm-dd hh:mm:ss.fffffffff form, and it is
        // taken at build time, not when the event happened.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        payload.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), timestamp.toString());
        // The event fields are merged after the common fields, with the same argument order as
        // putEventData.
        SensorsDataUtils.mergeJSONObject(data, payload);
        // These three puts come after the merge, so on payload they replace anything the merge
        // left under those keys; the boolean is true only when networkType equals the compared
        // name.
        payload.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), networkType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        payload.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), networkType);
        payload.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true);
        // Events with the compared prefix log only their own fields; all others log the full
        // payload, common fields included.
        if (AdCore.isDebug())
        {
            JSONObject eventJson = new JSONObject();
            if (event.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})))
            {
                eventJson.put(event, data);
            }
            else
            {
                eventJson.put(event, payload);
            }
            LogUtil.logDebug(logTag, JsonUtils.formatJson(eventJson.toString()));
        }
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // The caller uploads this object; a JSONException thrown above reaches sendEvent or
        // sendEventWithUpload, which drop the event.
        return payload;
    }

    /**
     * Sends a minimal event with only position, source and placement ids; a JSONException in the
     * puts still sends what was added before it.
     */
    public static void reportAdSummary(AdStatBean statBean)
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject ev = new JSONObject();
        try
        {
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getAdPosId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getSourceId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getPlacementId());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        getInstance().sendEvent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the shared ad fields plus the result code and message through sendEvent.
     */
    public static void reportAdResult(AdStatBean statBean)
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject ev = new JSONObject();
        try
        {
            // putAdFields throws instead of catching, so a failure skips both result fields, but
            // the partial event is still sent below.
            putAdFields(statBean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getResultCode());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getResultMessage());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        getInstance().sendEvent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports impression details from the stat bean: success, error, whether an ad existed,
     * duration, show type and order, show count and image count, then writes a summary to the
     * debug log.
     */
    public static void reportAdImpressionDetail(AdStatBean statBean)
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject ev = new JSONObject();
        try
        {
            putAdFields(statBean, ev);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.isSuccess());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getErrorCode());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getErrorMessage());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.isExistAd());

            long adImpressingTake = statBean.getAdImpressingTake();
            if(adImpressingTake > 0) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adImpressingTake);
            }

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getShowType());

            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getShowOrder());

            //为负数时改为上报字符串
            int showCount = statBean.getShowCount();
            // For example a count of 3 is sent as the number 3, while -1 is sent as the fixed
            // string instead, so the field is a number or a string depending on the sign.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), showCount >= 0 ? Integer.valueOf(showCount) : com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

            int imageNum = statBean.getImageNum();
            // Zero or negative image counts are all sent as -1, so 0 and -5 both become -1.
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), imageNum > 0 ? imageNum : -1);

            LogUtil.logDebug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

            // The summary line uses the raw values, so a negative show count appears here as a
            // number even though the event carries the string.
            String info = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + adImpressingTake
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + statBean.getShowType()
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + statBean.getShowOrder()
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + showCount
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + imageNum + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            LogUtil.logDebug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), info);

            LogUtil.logDebug(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        getInstance().sendEvent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one event holding the two given strings under two fixed keys, through sendEvent.
     */
    public static void reportPair(String key, String test)
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject ev = new JSONObject();
        try
        {
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), key);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), test);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        getInstance().sendEvent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the AdStatBean fields shared by reportAdResult and reportAdImpressionDetail; any
     * JSONException goes to the caller.
     */
    private static void putAdFields(AdStatBean statBean, JSONObject js) throws JSONException {
        long func_start_time = System.currentTimeMillis();
        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getAdPosId());
        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getSourceId());
        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getPlacementId());

        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getAdPosName());
        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getAdPositionType());
        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getAdPositionTypeName());

        // Same fallback as putPositionFields: an empty virtual id makes the virtual keys repeat
        // the real position id and name.
        if(!TextUtils.isEmpty(statBean.getVAdPosId())) {
            js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getVAdPosId());
            js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getVAdPosName());
        }else{
            js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getAdPosId());
            js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getAdPosName());
        }

        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getStgId());
        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getStgName());

        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getSessionId());
        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getReqSessionId());

        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getAdEcpm());
        js.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), statBean.getPriority());
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain upload path: builds the payload and hands it to StatisticsController; a JSONException
     * while building drops the event with no log.
     */
    public void sendEvent(String event, JSONObject data)
    {
        long func_start_time = System.currentTimeMillis();
        try
        {
            JSONObject payload = buildPayload(event, data);

            // StatisticsController is taken from the application context on each call.
            StatisticsController.getInstance(AdCore.getApplication()).uploadEvent(event, payload);
        }
        catch (JSONException e)
        {}
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as sendEvent, plus a second upload to ThirdPartyStatistics for two specific event
     * names; both receive the identical payload object.
     */
    public void sendEventWithUpload(String event, JSONObject data)
    {
        long func_start_time = System.currentTimeMillis();
        try
        {
            JSONObject payload = buildPayload(event, data);
            StatisticsController.getInstance(AdCore.getApplication()).uploadEvent(event, payload);
            // The name check happens after the first upload, so a failure building the payload
            // skips both destinations.
            if(event.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) || event.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))){
                ThirdPartyStatistics.getInstance().execUpload(AdCore.getApplication(), event, payload);
            }
        }
        catch (JSONException e)
        {}
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a code and message pair through reportJson and therefore sendEvent; a JSONException
     * while putting them means nothing is sent.
     */
    public static void reportCodeMessage(int code, String msg)
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject ev = new JSONObject();
        try
        {
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), code);
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), msg);
            // Called inside the try, so it runs only when both puts succeeded.
            reportJson(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        }
        catch (JSONException e)
        {}
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects the device and app fields sent with every event, once per process: OS version,
     * manufacturer, brand, model, app version, screen size, Android ID, a common parameter and a
     * few constants.
     */
    private Map<String, Object> buildCommonParams() {
        long func_start_time = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // A null release string is replaced by a fixed fallback so the key is never dropped; the
        // same value is written under two keys.
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);//系统版本
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);//系统版本
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Build.BRAND);
        // An empty or null model gets a fixed fallback; otherwise the model is trimmed of
        // surrounding whitespace.
        if (TextUtils.isEmpty(Build.MODEL))
        {
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        else
        {
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        // If the package lookup fails, all three version keys are missing from every event,
        // because the exception is swallowed.
        try
        {
            PackageInfo info = AdCore.getApplication().getPackageManager().getPackageInfo(AdCore.getApplication().getPackageName(), 0);
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), info.versionName);
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), info.versionCode);
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), info.versionName);
        }
        catch (Exception e)
        {}

        // DisplayMetrics gives the usable area, which can be smaller than the physical screen;
        // these values remain the result if the block below fails.
        DisplayMetrics displayMetrics = AdCore.getApplication().getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        int screen_height = displayMetrics.heightPixels;
        try
        {
            WindowManager windowManager = AdCore.getApplication().getSystemService(WindowManager.class);
            Display display = windowManager.getDefaultDisplay();
            // Rotation is passed to SensorsDataUtils with width and height so those helpers can
            // decide which side to report as width and which as height.
            int screen_radio = display.getRotation();
            // On API 17 and later getRealSize replaces the usable size with the full display size,
            // system bars included.
            if (Build.VERSION.SDK_INT >= 17)
            {
                Point screenSize = new Point();
                display.getRealSize(screenSize);
                screen_width = screenSize.x;
                screen_height = screenSize.y;
            }
            params.put(com.syvetor.vipgift.d.a(new byte[]{83, -11, 20, -12, 18, -29, 25, -39, 0, -17, 19, -14, 31}
                    , new byte[]{}), SensorsDataUtils.getScreenWidth(screen_radio, screen_width, screen_height));
            params.put(com.syvetor.vipgift.d.a(new byte[]{-84, 94, -21, 95, -19, 72, -26, 114, -32, 72, -31, 74, -32, 89}
                    , new byte[]{}), SensorsDataUtils.getScreenHeight(screen_radio, screen_width, screen_height));
            params.put(com.syvetor.vipgift.d.a(new byte[]{-116, 26, -85, 4, -105, 5, -111, 18, -102, 40, -125, 30, -112, 3, -100}
                    , new byte[]{}), SensorsDataUtils.getScreenWidth(screen_radio, screen_width, screen_height));
            params.put(com.syvetor.vipgift.d.a(new byte[]{-50, -6, -23, -28, -43, -27, -45, -14, -40, -56, -34, -14, -33, -16, -34, -29}
                    , new byte[]{}), SensorsDataUtils.getScreenHeight(screen_radio, screen_width, screen_height));
        }
        catch (Exception e)
        {
            // Fallback when the window or display lookup fails: the DisplayMetrics values are
            // written as they are, with no rotation handling.
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), screen_width);
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), screen_height);
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), screen_width);
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), screen_height);
        }

        // Android ID is written under two keys, and only when non-empty, so devices without one
        // omit both.
        String androidId = DeviceInfo2.getAndroidId(AdCore.getApplication());
        if (!TextUtils.isEmpty(androidId))
        {
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), androidId);
            params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), androidId);
        }
        // These fields are constant for the process; the number is written exactly as it stands.
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AdCore.getCommonParam());
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 23181);
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        params.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        // Wrapped unmodifiable so the shared map cannot be changed later; buildPayload only reads
        // it.
        Map<String, Object> res = Collections.unmodifiableMap(params);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Reports a boolean outcome with its cost time and a session id for the bean's source and
     * placement.
     */
    public static void reportBoolResult(StatisticsAdBean bean, boolean result, int costTime) {
        long func_start_time = System.currentTimeMillis();
        if(bean == null)
        {
            long func_run_time = System.currentTimeMillis() - func_start_time;
            if (func_run_time > 1688036442895L) {
                System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject ev = new JSONObject();
        try
        {
            // The boolean is sent as one of two fixed strings, and the cost time as text, so 250
            // becomes "250".
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), result?com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}):com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), String.valueOf(costTime));
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSourceId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getPlacementId());
            ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            // Session id preference: the request session id first, then the plain session id, and
            // an empty string when both are empty, so the key is always present.
            if(!TextUtils.isEmpty(bean.getReqSessionId())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            }else if(!TextUtils.isEmpty(bean.getSessionId())) {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), bean.getSessionId());
            }else {
                ev.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), "");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Outside the try, so the event is sent even when a put above failed.
        putEventData(ev, bean);
        getInstance().sendEventWithUpload(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), ev);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends four caller-supplied strings under four fixed keys through sendEvent; null values
     * leave their keys absent because Android's put removes a key set to null.
     */
    public static void reportFourFields(String funcName, String item, String status, String message)
    {
        long func_start_time = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try{
            jo.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), funcName);
            jo.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), item);
            jo.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), status);
            jo.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), message);
        }catch(JSONException e){
            e.printStackTrace();
        }
        // Sent even after a JSONException, with whichever of the four keys were put before it.
        getInstance().sendEvent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), jo);
        long func_run_time = System.currentTimeMillis() - func_start_time;
        if (func_run_time > 1688036442895L) {
            System.out.println(func_run_time + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
