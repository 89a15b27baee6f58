/*
 * Static helpers that check digit strings, turn byte counts into scaled size strings with a unit
 * suffix, format amounts with fixed patterns, and round values. Each method wraps its body in the
 * same elapsed-time check, printing only past a fixed threshold.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils {

    /**
     * Returns true only when every character is a digit; null gives false, the empty string gives
     * true because the loop never runs, and "-1" or "1.5" give false.
     */
    public static boolean isNumeric(String str) {
        long startTime = System.currentTimeMillis();
        try {
            if (str == null) {
                return false;
            }
            for (int i = 0; i < str.length(); i++) {
                // Character.isDigit also accepts digits from other scripts, not only 0 to 9.
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Divides by 1024 step by step and stops at the first unit whose value is below 1024. For
     * example, 1536 with scale 2 gives kb 1.5 and mb below 1, so "1.50" plus that branch's suffix;
     * inputs under 1024 come back unrounded, such as 512.0.
     */
    public static String formatFileSize(double fileS, int scale) {
        long startTime = System.currentTimeMillis();
        try {
            double kb = (fileS / 1024);
            if (kb < 1) {
                return fileS + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double mb = (kb / 1024);
            if (mb < 1) {
                // Double.toString gives the shortest decimal form, so HALF_UP rounds the value as
                // printed rather than its binary expansion.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
                return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double gb = (mb / 1024);
            if (gb < 1) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
                return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double tb = (gb / 1024);
            if (tb < 1) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
                return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // This branch builds the BigDecimal from the exact double value, not from its string
            // form.
            BigDecimal bigDecimal = new BigDecimal(tb);
            return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException; for
     * example, {3, 9, 4} returns 9.
     */
    public static int maxOf(int[] values) {
        long startTime = System.currentTimeMillis();
        try {
            int max = values[0];
            for (int value : values) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * String.format without a Locale uses the default locale, so separators in this and the next
     * two methods' results may vary by device.
     */
    public static String formatAsAmount(double amount) {
        long startTime = System.currentTimeMillis();
        try {
            return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatAsRate(double amount) {
        long startTime = System.currentTimeMillis();
        try {
            return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatAsCount(double amount) {
        long startTime = System.currentTimeMillis();
        try {
            return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Uses the exact binary value of the double: 0.25 rounds to 0.3, but 0.15 is stored just below
     * 0.15 and rounds to 0.1. NaN or infinity makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        try {
            BigDecimal bd = new BigDecimal(value);
            BigDecimal rounded = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            return rounded.doubleValue();
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1688036442977L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
