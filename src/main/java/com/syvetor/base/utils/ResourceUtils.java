/*
 * Loads a drawable with its bounds set to its intrinsic size, and appends a decoded suffix to a
 * string when decoded contains and not-contains checks pass.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

/**
 * <p>
 * 资源工具类
 * </p>
 */
public class ResourceUtils {

    public static Drawable loadScaledDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // A drawable draws into its bounds, so they are set to the intrinsic size before it is
        // handed out.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String appendSuffixIfNeeded(String urlStr) {
        // The suffix is appended only when the first decoded text is present and neither of the
        // other two is; otherwise the string is returned unchanged.
        if (urlStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !urlStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !urlStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            urlStr += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return urlStr;
    }
}
