/*
 * Turns a JSON object whose values are encrypted strings into readable per-key data. decrypt runs
 * each value through RSAUtils with a fixed private key. parseConfigs then reads four fields from
 * each decrypted JSON into a list, and reportConfig instead swaps each value for its decrypted
 * JSON object and logs the whole result. Both walk the keys of the outer object the same way. JSON
 * errors are printed rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDecoder {

    /**
     * Key string that decrypt passes to RSAUtils on every call.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解密Json中每个键对应的值，并按键收集解密后解析出的字段
     */
    public static Map<String, List<String>> parseConfigs(String json) {
        final long stime = System.currentTimeMillis();
        // Returned on empty input and on parse failure alike, so callers never receive null.
        Map<String, List<String>> adConfigs = new HashMap<String, List<String>>();

        if (TextUtils.isEmpty(json)) {
            final long etime = System.currentTimeMillis();
            if (etime - stime > 1688036442851L) {
                System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfigs;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> itKey = jsonObject.keys();
            while (itKey.hasNext()) {
                String key = itKey.next();
                // optString does not throw, so inside this loop only decryption and parseFields do
                // work that can fail.
                String adJson = jsonObject.optString(key);
                // A key whose value is empty, or decrypts to an empty string, still appears with
                // an empty list; for example, {"a":""} yields {a=[]}.
                List<String> fieldList = new ArrayList<String>();
                if (!TextUtils.isEmpty(adJson)) {
                    adJson = decrypt(adJson);
                    if (!TextUtils.isEmpty(adJson)) {
                        fieldList.addAll(parseFields(adJson));
                    }
                }
                adConfigs.put(key, fieldList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigs;
    }

    /**
     * Hands back whatever RSAUtils returns, unchanged. Callers test the result for emptiness
     * before using it.
     */
    public static String decrypt(String json) {
        final long stime = System.currentTimeMillis();
        String data = RSAUtils.decryptByPrivate(json, privateKey);
        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * 从json格式字符串中解出四个字段，缺失的字段为空字符串
     */
    private static List<String> parseFields(String adJson) {
        final long stime = System.currentTimeMillis();
        // Ends with either four entries or none: a decrypted string that is not JSON gives an
        // empty list, and a missing field gives "".
        List<String> list = new ArrayList<String>();

        try {
            JSONObject jsonAdConfig = new JSONObject(adJson);
            // Callers read these fields by position, so the order of the four adds below must stay
            // fixed.
            String firstField = jsonAdConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondField = jsonAdConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdField = jsonAdConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthField = jsonAdConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            list.add(firstField);
            list.add(secondField);
            list.add(thirdField);
            list.add(fourthField);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * 解密接口返回结果Json中的每个值，并将解密后的结果打印到日志
     */
    public static void reportConfig(String json) {
        final long stime = System.currentTimeMillis();
        // Does nothing, and logs nothing, while AdCore is disabled.
        if (!AdCore.isEnabled()) {
            final long etime = System.currentTimeMillis();
            if (etime - stime > 1688036442851L) {
                System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(json)) {
            LogUtil.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long etime = System.currentTimeMillis();
            if (etime - stime > 1688036442851L) {
                System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jobJson = null;
        try {
            // put below only replaces values of keys that already exist, so the key iterator is
            // not disturbed.
            jobJson = new JSONObject(json);
            Iterator<String> itKey = jobJson.keys();
            while (itKey.hasNext()) {
                String key = itKey.next();
                String adJson = jobJson.optString(key);
                if (!TextUtils.isEmpty(adJson)) {
                    adJson = decrypt(adJson);
                    // If any decrypted value is not valid JSON, the JSONException ends the whole
                    // loop, and the catch then discards every value already decrypted.
                    jobJson.put(key, new JSONObject(adJson));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The log then shows an empty object instead of a partly decrypted one.
            jobJson = new JSONObject();
        }

        String adConfig = jobJson.toString();
        // Logs the full decrypted configuration at info level.
        LogUtil.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig);
        final long etime = System.currentTimeMillis();
        if (etime - stime > 1688036442851L) {
            System.out.println((etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
