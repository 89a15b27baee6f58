/*
 * Small numeric helpers: a digit check, a file-size formatter that picks a unit by repeatedly
 * dividing by 1024, an array maximum, and rounding or String.format-based formatting of doubles.
 * The unit suffixes and format patterns come from StringDecoder.decode.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    //判断字符串是否全部由数字组成
    public static boolean isNumeric(String str) {
        if (str == null)
            return false;
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII Unicode digits. An empty string passes
            // because the loop never runs.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    //格式化文件大小
    public static String formatFileSize(double len,int scale) {
        double kb = len/1024;
        if(kb < 1){
            return len + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mb = kb/1024;
        if(mb < 1){
            // For example, len 1536 with scale 1 gives kb 1.5, so the result is "1.5" plus this
            // branch's suffix. Double.toString keeps the short decimal form before rounding, while
            // the last branch rounds the exact binary value of tb instead.
            return new BigDecimal(Double.toString(kb)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gb = mb/1024;
        if(gb < 1){
            return new BigDecimal(Double.toString(mb)).setScale(scale,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tb = gb/1024;
        if(tb < 1){
            return new BigDecimal(Double.toString(gb)).setScale(scale,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }else{
            return new BigDecimal(tb).setScale(scale,BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 求数组中的最大值
     */
    public static int max(final int[] array) {
        // An empty array throws ArrayIndexOutOfBoundsException here.
        int max = array[0];
        for(int k : array){
            if(k > max)
                max = k;
        }
        return max;
    }

    public static String formatDouble(double d){
        return String.format( StringDecoder.decode(new byte[]{}, new byte[]{}),d);
    }

    public static String formatDoubleSecond(double d){
        return String.format( StringDecoder.decode(new byte[]{}, new byte[]{}),d);
    }
    public static String formatDoubleThird(double d){
        return String.format( StringDecoder.decode(new byte[]{}, new byte[]{}),d);
    }

    /**
     * 保留1位小数
     */
    public static double roundToOneDecimal(double d){
        // new BigDecimal(d) uses the exact binary value, so 0.25 rounds to 0.3, but 0.15, which is
        // stored just below 0.15, rounds to 0.1.
        return new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP ).doubleValue();
    }
}
