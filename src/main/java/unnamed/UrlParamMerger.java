/*
 * Merges a map of query parameters into a URL. Keys already present with a non-empty value are
 * rewritten in the string by regex, and the remaining keys are appended through Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamMerger {

    /**
     * 合并URL参数，支持替换已存在的参数值
     * @param originalUrl 原始URL，包含已存在的参数
     * @param newParams 新参数映射，键为参数名，值为参数值
     * @return 合并后的URL
     */
    public static String mergeQueryParams(String originalUrl, Map<String, String> newParams) {
        // Presence is checked against the URI parsed from the original string, not the URL as
        // rewritten during the loop. A key present with an empty value, as in "a=", counts as
        // absent, so a second "a" is appended. Keys go through a HashMap, so the order of appended
        // parameters is not fixed.
        long start = System.currentTimeMillis();
        Uri uri = Uri.parse(originalUrl);
        Map<String, String> paramsToAdd = new HashMap<>();

        // 分离需要新增的参数和需要替换的参数
        for (Map.Entry<String, String> entry : newParams.entrySet()) {
            String paramName = entry.getKey();
            String paramValue = uri.getQueryParameter(paramName);
            if (TextUtils.isEmpty(paramValue)) {
                paramsToAdd.put(paramName, entry.getValue());
            } else {
                // 替换已存在的参数值
                originalUrl = replaceQueryParam(originalUrl, paramName, entry.getValue());
            }
        }

        // 如果没有需要新增的参数，直接返回替换后的URL
        if (paramsToAdd.size() > 0) {
            // 创建新的Uri，并添加所有需要新增的参数
            uri = Uri.parse(originalUrl);
            // The URI is parsed again here so the appended parameters build on the already
            // rewritten string. appendQueryParameter encodes each key and value.
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> entry : paramsToAdd.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            // 生成新的URL
            originalUrl = builder.toString();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return originalUrl;
    }

    /**
     * 替换URL中指定参数的值
     * @param originalUrl 原始URL
     * @param paramName 参数名
     * @param newValue 新值
     * @return 替换后的URL
     */
    private static String replaceQueryParam(String originalUrl, String paramName, String newValue) {
        long start = System.currentTimeMillis();
        // Skips rewriting when the URL or name is empty. paramName is inserted into the regex
        // unescaped, and newValue becomes part of a replaceAll replacement where '$' and '\' are
        // special. Every match is replaced.
        if (!TextUtils.isEmpty(originalUrl) && !TextUtils.isEmpty(paramName)) {
            originalUrl = originalUrl.replaceAll(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + paramName
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    paramName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + newValue);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return originalUrl;
    }

}
