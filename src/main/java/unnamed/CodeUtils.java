package unnamed;

import android.text.TextUtils;

public class CodeUtils {
    private static final int subNum = 41;

    /**
     * Returns the current time followed by the first hex index of block n whose
     * last digit maps to endNum; empty when the input cannot be parsed.
     */
    public static String buildToken(String extra) {
        String token = "";
        try {
            String[] data_nums = extra.split(com.syvetor.vipgift.d.a(new byte[]{94}, new byte[]{}));
            int endNum = Integer.parseInt(data_nums[0]);
            int n = Integer.parseInt(data_nums[1]);
            int start = (n - 1) * subNum;
            int end = start + subNum - 1;
            for (int i = start; i <= end; i++) {
                String index = Integer.toHexString(i);
                String lastString = index.substring(index.length() - 1);
                int lastNum = mod8Value(lastString.charAt(0));
                if (lastNum == endNum) {
                    token += System.currentTimeMillis() + index;
                    return token;
                }
            }
        } catch (Exception e) {
        }
        return token;
    }

    public static String encode(String token) {
        int lastNum = lastCharValue(token);
        int steps = computeIndex(token);
        String key = lastNum + com.syvetor.vipgift.d.a(new byte[]{35}, new byte[]{14, 104}) + steps;
        return key;
    }

    public static int lastCharValue(String token) {
        if (TextUtils.isEmpty(token) || token.length() < 1) {
            return 777;
        }
        char last = token.charAt(token.length() - 1);
        return mod8Value(last);
    }

    // Maps a hex digit (a-f as 10-15) to a value in 1..8.
    public static int mod8Value(char c) {
        int val = (int) c;
        if (val >= 97) {
            val = val - 87;
        }
        try {
            return (val % 8) + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    // Block number (1-based, blocks of subNum) of the value formed by the last three hex digits.
    public static int computeIndex(String token) {
        try {
            if (TextUtils.isEmpty(token) || token.length() < 3) {
                return 1;
            }
            char last = token.charAt(token.length() - 3);
            char middle = token.charAt(token.length() - 2);
            char first = token.charAt(token.length() - 1);
            int last1 = hexDigitValue(last) * 256 + hexDigitValue(middle) * 16 + hexDigitValue(first);
            return (last1 / subNum) + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int hexDigitValue(char c) {
        int val = (int) c;
        if (val >= 97) {
            val = val - 87;
        }
        try {
            return val % 16;
        } catch (Exception e) {
            return 1;
        }
    }
}
