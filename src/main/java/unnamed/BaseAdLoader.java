/*
 * Shared base for the ad-type loaders. It keeps the last parsed price in ecpm, turns a bidding
 * price string into that value and reports a status from it. It also builds a request builder with
 * custom extensions from per-position bid parameters and packs another loader's price and source
 * code into a map. Show failures go to whichever listener interface is present, and advertiser
 * details on the statistics bean are filled by reading an ad object's fields through reflection.
 * parseEcpm must run before getEcpmStatus, or the status reflects only ecpm's starting value. Each
 * method wraps its work in the same elapsed-time check.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BaseAdLoader extends AdLoader {
    // 最小的ecpm
    private static final double MIN_ECPM = Double.MIN_VALUE;
    // 默认或者未知的ecpm值
    private static final double EMPTY_ECPM = -1;
    // 错误的ecpm
    private static final double ERROR_ECPM = -2;

    /**
     * This starts equal to MIN_ECPM, so getEcpmStatus takes its MIN_ECPM branch until parseEcpm
     * stores something else.
     */
    private double ecpm = Double.MIN_VALUE;

    public BaseAdLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String positionType) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, positionType);
    }

    /**
     * property is inherited from AdLoader. This flag picks one of two statuses in getEcpmStatus
     * and is passed to BidRecordManager when the request parameters are fetched.
     */
    final boolean isPropertyFive() {
            long startTime = System.currentTimeMillis();
            boolean result = property == 5;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
    }

    /**
     * The incoming price is in hundredths, so "1250" becomes 12.5. It is stored in ecpm and also
     * returned.
     */
    final double parseEcpm(String baiduPrice) {
            long startTime = System.currentTimeMillis();
            if (baiduPrice != null && !baiduPrice.isEmpty()) {
                try {
                    ecpm = Double.parseDouble(baiduPrice);
                    // A string such as "-100" parses to -1.0, which equals EMPTY_ECPM, so
                    // getEcpmStatus then reports it as empty.
                    ecpm = ecpm / 100.0;
                } catch (Exception e) {
                    // Unparseable text such as "abc" stores -2. getEcpmStatus has no branch of its
                    // own for this value, so it reports the same status as a real price.
                    ecpm = ERROR_ECPM;
                }
                double result = ecpm;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443831L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return result;
            }
            // A null or empty string also overwrites any earlier price with -1.
            ecpm = EMPTY_ECPM;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return ecpm;

    }

    /**
     * Comparisons use exact double equality against the sentinels. A parsed "0" gives 0.0, which
     * is neither sentinel and lands in the last branch.
     */
    final String getEcpmStatus() {
            long startTime = System.currentTimeMillis();
            String status;
            if (ecpm == EMPTY_ECPM) {
                status = StringDecoder.decode(new byte[0], new byte[0]);
            } else if (ecpm == MIN_ECPM) {
                // An untouched or MIN_ECPM price gets one of two statuses depending on whether
                // property is 5.
                if (isPropertyFive()) {
                    status = StringDecoder.decode(new byte[0], new byte[0]);
                } else {
                    status = StringDecoder.decode(new byte[0], new byte[0]);
                }
            } else {
                status = StringDecoder.decode(new byte[0], new byte[0]);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return status;

    }

    @Override
    public boolean isSupportCalculateECPM() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return true;

    }

    /**
     * With a null listener nothing happens. A plain IAdListener gets the call without arguments,
     * so the code and message are lost.
     */
    protected void notifyShowFailed(int errorCode, String s) {
            long startTime = System.currentTimeMillis();
            if (adListener != null) {
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, s));
                } else {
                    adListener.onAdShowFailed();
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
    }

    /**
     * A null loader yields an empty map. A non-null loader must return a non-null source, or
     * getSourceType throws a NullPointerException.
     */
    protected HashMap<String, Object> buildLoaderParams(AdLoader loader) {
            long startTime = System.currentTimeMillis();
            HashMap<String, Object> params = new HashMap<>();
            if (loader != null) {
                // 获取ecpm
                params.put(StringDecoder.decode(new byte[0], new byte[0]), (int) (loader.getEcpm() * 100));

                AdSource source = loader.getSource();
                String adType = source.getSourceType();

                // The first matching source type wins and stores codes 1, 2, 3, 4, 5 or 9 under a
                // decoded key. Anything unmatched gets 10.
                if (StringDecoder.decode(new byte[0], new byte[0]).equals(adType)) {
                    params.put(StringDecoder.decode(new byte[0], new byte[0]), 1);
                } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(adType)) {
                    params.put(StringDecoder.decode(new byte[0], new byte[0]), 2);
                } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(adType)) {
                    params.put(StringDecoder.decode(new byte[0], new byte[0]), 3);
                } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(adType)) {
                    params.put(StringDecoder.decode(new byte[0], new byte[0]), 4);
                } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(adType)) {
                    params.put(StringDecoder.decode(new byte[0], new byte[0]), 5);
                } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(adType)) {
                    params.put(StringDecoder.decode(new byte[0], new byte[0]), 9);
                } else {
                    params.put(StringDecoder.decode(new byte[0], new byte[0]), 10);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return params;

    }

    protected RequestParameters.Builder buildBaiduRequestBuilder() {
            long startTime = System.currentTimeMillis();
            RequestParameters.Builder builder = new RequestParameters.Builder();
            // Parameters are looked up by position type and the property-five flag. A null result
            // is only logged, and the builder comes back with no custom extensions.
            ArrayMap<String, String> baiduParams = BidRecordManager.getInstance().getBaiduParams(positionType, isPropertyFive());
            LogUtil.logVerbose(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + positionType + StringDecoder.decode(new byte[0], new byte[0]) + isPropertyFive() + StringDecoder.decode(new byte[0], new byte[0]) + positionId + StringDecoder.decode(new byte[0], new byte[0]) + (baiduParams != null ? baiduParams.toString() : ""));
            if (baiduParams != null) {
                // Each of the four entries copies one value from baiduParams, read under its own
                // decoded key, into the request's custom extensions.
                builder.addCustExt(StringDecoder.decode(new byte[0], new byte[0]), baiduParams.get(StringDecoder.decode(new byte[0], new byte[0])))
                        .addCustExt(StringDecoder.decode(new byte[0], new byte[0]), baiduParams.get(StringDecoder.decode(new byte[0], new byte[0])))
                        .addCustExt(StringDecoder.decode(new byte[0], new byte[0]), baiduParams.get(StringDecoder.decode(new byte[0], new byte[0])))
                        .addCustExt(StringDecoder.decode(new byte[0], new byte[0]), baiduParams.get(StringDecoder.decode(new byte[0], new byte[0])));
                // The whole parameter map's string form goes into the statistics bean's request-id
                // field.
                mStatisticsAdBean.setCsjRequestId(baiduParams.toString());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return builder;

    }

    /**
     * This returns null here, so setAdvertisersEvent writes only nulls unless an override supplies
     * an ad object.
     */
    protected Object createAdObject() throws Throwable {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;

    }

    @Override
    protected void setAdvertisersEvent() {
            long startTime = System.currentTimeMillis();
            String title = null;
            String desc = null;
            String appName = null;
            String packageName = null;
            String developerName = null;
            Object object = null;
            // Anything createAdObject throws is logged and swallowed, and object stays null.
            try {
                object = createAdObject();
            } catch (Throwable e) {
                LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
            }
            if (object != null) {
                // These field reads sit outside the try block, so whatever they throw propagates
                // out of this method.
                ReflectUtils reflectUtils = ReflectUtils.reflect(object);
                Object titleObj = reflectUtils.field(StringDecoder.decode(new byte[0], new byte[0])).get();
                Object descObj = reflectUtils.field(StringDecoder.decode(new byte[0], new byte[0])).get();
                Object appNameObj = reflectUtils.field(StringDecoder.decode(new byte[0], new byte[0])).get();
                Object packageNameObj = reflectUtils.field(StringDecoder.decode(new byte[0], new byte[0])).get();
                Object developerNameObj = reflectUtils.field(StringDecoder.decode(new byte[0], new byte[0])).get();

                Object extraValue = reflectUtils.field(StringDecoder.decode(new byte[0], new byte[0])).get();

                // Only String values are taken, and a field holding any other type leaves its
                // variable null. extraValue is only logged.
                if (titleObj instanceof String) {
                    title = (String) titleObj;
                }

                if (descObj instanceof String) {
                    desc = (String) descObj;
                }

                if (appNameObj instanceof String) {
                    appName = (String) appNameObj;
                }

                if (packageNameObj instanceof String) {
                    packageName = (String) packageNameObj;
                }

                if (developerNameObj instanceof String) {
                    developerName = (String) developerNameObj;
                }
                LogUtil.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + title + StringDecoder.decode(new byte[0], new byte[0]) + desc + StringDecoder.decode(new byte[0], new byte[0]) + appName + StringDecoder.decode(new byte[0], new byte[0]) + packageName + StringDecoder.decode(new byte[0], new byte[0]) + developerName + StringDecoder.decode(new byte[0], new byte[0]) + extraValue);
            }

            // All five setters run on every call, so a null ad object or a non-String field
            // overwrites earlier bean values with null.
            mStatisticsAdBean.setAdAppName(appName);
            mStatisticsAdBean.setAdAppDeveloperName(developerName);
            mStatisticsAdBean.setAdAppPackageName(packageName);

            mStatisticsAdBean.setAdDesc(desc);
            mStatisticsAdBean.setAdTitle(title);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
    }

    /**
     * adObject must be non-null, since getClass is called on it at once. Only fields declared by
     * the runtime class are listed, not inherited ones.
     */
    protected String dumpFields(Object adObject) {
            long startTime = System.currentTimeMillis();
            Class<?> c = adObject.getClass();
            StringBuilder sb = new StringBuilder();
            // The same property value separates the header from the fields and follows each field
            // value. If the property is unset, StringBuilder appends the text "null".
            String propertyValue = System.getProperty(StringDecoder.decode(new byte[0], new byte[0]));
            sb.append(c.getName()).append(StringDecoder.decode(new byte[0], new byte[0])).append(propertyValue);
            for (Field field : c.getDeclaredFields()) {
                // This forces private fields to be readable before field.get runs below.
                field.setAccessible(true);
                sb.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[0], new byte[0]));
                Object value = null;

                try {
                    // An IllegalAccessException is swallowed, so value stays null and "null" is
                    // appended in its place.
                    value = field.get(adObject);
                } catch (IllegalAccessException e) {
                }

                sb.append(value).append(propertyValue);
            }
            // A decoded suffix closes the dump after the last field.
            sb.append(StringDecoder.decode(new byte[0], new byte[0]));
            String result = sb.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1688036443831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;

    }
}
