/*
 * Formats text for display: it rewraps a TextView's text by measured character width, cleans and
 * checks strings with decoded regular expressions, and rounds numbers to two places. It also
 * abbreviates large counts and builds sized, colored or struck-through spans. The wrapping step
 * takes its lines from cleanText, and the price formatters end in formatNumber.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 文字格式化相关
 */
public class TextFormatHelper {
    /**
     * 折行在一行内显示完更多文字（一般用在对齐那种的地方）
     */
    public static void setWrappedText(TextView textView, String price) {
        setWrappedTextWidth(textView, price, 0);
    }

    /**
     * 折行在一行内显示完更多文字 （一般用在对齐那种的地方）
     *
     * @param contentWidth 内容宽度
     */
    public static void setWrappedTextWidth(TextView textView, String price, int contentWidth) {
        String cleanPrice = cleanText(price);
        Paint textPaint = textView.getPaint();
        int measureContentWidth = contentWidth;
        if (measureContentWidth == 0) { // 之前没有测量过
            textView.setText(price);
            // An UNSPECIFIED spec of 0 measures the text at its natural width, and padding is then
            // subtracted to give the width to wrap at.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, w);
            measureContentWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        // A zero or negative width falls back to the raw price, unwrapped.
        if ((int) measureContentWidth <= 0) {// 计算宽度不正确，直接返回setText
            textView.setText(price);
            return;
        }
        String[] splitPrice = cleanPrice.replaceAll("\r", "").split("\n");
        StringBuilder newStringBuilder = new StringBuilder();
        for (String s : splitPrice) {
            float originLineWidth = textPaint.measureText(s);
            if (originLineWidth <= measureContentWidth) {
                newStringBuilder.append(s);
            } else {
                float newMeasureWidth = 0;
                // On overflow it inserts a line feed, resets the sum and steps k back so the same
                // character opens the next line; at width 100 with 30-wide characters, "abcd"
                // becomes "abc\nd".
                for (int k = 0; k != s.length(); ++k) {
                    char ch = s.charAt(k);
                    float newWidth = textPaint.measureText(String.valueOf(ch));
                    newMeasureWidth += newWidth;
                    // The second test lets a lone character wider than the limit stay on its own
                    // line; without it, the step back would repeat forever.
                    if (newMeasureWidth <= measureContentWidth || newMeasureWidth == newWidth) {
                        newStringBuilder.append(ch);
                    } else {
                        newStringBuilder.append("\n");
                        newMeasureWidth = 0;
                        --k;
                    }
                }
            }
            newStringBuilder.append("\n");
        }
        if (!cleanPrice.endsWith("\n")) {
            newStringBuilder.deleteCharAt(newStringBuilder.length() - 1);
        }
        textView.setText(newStringBuilder.toString());
    }

    public static String cleanText(String str) {
        // Four regex replacements run in sequence, each applied to the previous result, then every
        // match of a fifth pattern is deleted and the ends are trimmed.
        str = str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        str = str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        str = str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        str = str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(str).replaceAll("").trim();
    }

    public static boolean matchesPattern(String str) {
        // matches() requires the whole string to fit the pattern, not just a part; the pattern is
        // compiled on every call.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    public static String formatNumber(double num) {
        String _num = String.valueOf(num);
        // When the decimal text ends with a decoded suffix, the value is returned cast to int,
        // which truncates toward zero.
        if (_num.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) num);
        }
        return _num;
    }

    /**
     * 设置 Text 字体大小
     */
    public static SpannableStringBuilder applyAbsoluteSize(CharSequence text, int start) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(text));
        // Text of one character or none is returned without a span; start is the size in pixels.
        if (ssb.length() > 1) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(start);
            ssb.setSpan(absoluteSizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder applyTwoAbsoluteSizes(CharSequence text, int start1, CharSequence text2, int start2) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The length check is on the combined text; the first span covers text and the second
        // covers text2 up to the end.
        ssb.append(SpannableString.valueOf(text)).append(SpannableString.valueOf(text2));
        if (ssb.length() > 1) {
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(start1);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(start2);
            ssb.setSpan(absoluteSizeSpan1, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(absoluteSizeSpan2, text.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    // 设置两种颜色。
    public static SpannableStringBuilder applyTwoForegroundColors(CharSequence ssb, int start, int color1, int color2) {
        // valueOf returns the argument itself when it is already a SpannableStringBuilder, so the
        // spans then land on the caller's object.
        SpannableStringBuilder sb = SpannableStringBuilder.valueOf(ssb);
        // start splits the two colors and must lie within 0..length, or setSpan throws.
        if (ssb.length() > 1) {
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color2);
            sb.setSpan(foregroundColorSpan1, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(foregroundColorSpan2, start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * 拼接两段文字，第二段文字加删除线
     */
    public static CharSequence concatWithStrikethrough(CharSequence text, CharSequence text2) {
        CharSequence ret = "" + text + text2;
        if (ret.length() > 1) {
            SpannableString ss = new SpannableString(ret);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The strike starts where text ends, so only text2 is struck; combined text of one
            // character or less comes back as a plain String.
            ss.setSpan(strikethroughSpan, text.length(), ret.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else {
            return ret;
        }
    }

    public static CharSequence formatPrice(double price) {
        // Zero, negatives and NaN all fail the test and format as 0.
        if (price > 0) {
            return formatNumber(BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } else {
            return formatNumber(new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
    }

    /**
     * 格式化保留两位小数点
     */
    public static CharSequence formatDecimalTwo(double number) {
        // valueOf uses the double's decimal text, so 2.345 rounds half up to 2.35; NaN or infinity
        // throws NumberFormatException.
        return formatNumber(BigDecimal.valueOf(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * 缩写较大的数字（不小于 1000000 或 10000 时按对应单位格式化）
     */
    public static String abbreviateCount(String count) {
        String countNew = "";
        try {
            // Non-int text, including null, blank or out-of-range input, is printed and becomes an
            // empty string.
            int itemp = Integer.parseInt(count);
            // 1234567 reaches the decoded format as 1.234567 and 25000 as 2.5; negatives and
            // values under 10000 come back unchanged.
            if (itemp >= 1000000) {
                countNew = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), itemp / 1000000.0);
            } else if (itemp >= 10000) {
                countNew = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), itemp / 10000.0);
            } else {
                countNew = count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return countNew;
    }

    public static String abbreviateTenThousand(String count) {
        String countNew = "";
        try {
            // Same as abbreviateCount without the million tier, so 1234567 is formatted as
            // 123.4567.
            int itemp = Integer.parseInt(count);
            if (itemp >= 10000) {
                countNew = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), itemp / 10000.0);
            } else {
                countNew = count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return countNew;
    }
}
