package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class SubstringUtils {

    public static String extractBetweenMarkers(String zfb) {
        int startIndex = zfb.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = zfb.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                // 结果从起始标记位置之后第 6 个字符开始
                if (startIndex + 6 < endIndex) {
                    return zfb.substring(startIndex + 6, endIndex);
                }
                endIndex = zfb.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (endIndex != -1 && startIndex + 6 < endIndex) {
                    return zfb.substring(startIndex + 6, endIndex);
                }
            }
            return zfb.substring(startIndex + 6);
        }
        return null;
    }
}
