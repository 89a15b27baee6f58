/*
 * Resolves a channel string once, caches it in a static field and substitutes it into text
 * wherever placeholderRegex matches. It likewise substitutes the app's display name for
 * packageNameRegex, caching that name after the first lookup. It also maps numeric codes to one of
 * five configurable strings by range, and tests whether the value from j.i() lies in 14000 to
 * 14499. The two replacement methods call getChannel, so the first replacement triggers channel
 * resolution. Every method times itself and prints only when the elapsed time exceeds a fixed
 * constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.telmeno.core.adcore.core.j;

public class ChannelHelper {

    /**
     * Used as a regular expression by replaceAll, so any regex metacharacters in it act as syntax,
     * not literal text.
     */
    public final static String placeholderRegex = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public final static String packageNameRegex = com.syvetor.vipgift.d.a(new byte[]{},
            new byte[]{});
    /**
     * A null or empty value means not yet resolved; getChannel fills it, and since it is public,
     * other code may assign it to override later results.
     */
    public static String cachedChannel;
    /**
     * Filled lazily by replacePackageName and then reused for every later call, whatever context
     * is passed.
     */
    private static String cachedPackageName;

    /**
     * These five values are what mapCodeToValue returns for their ranges; they are public and
     * non-final, so reassigning one changes later mappings.
     */
    public static String codeRange15100 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static String codeRange14000 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static String codeRange15000 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static String codeRangeDefault = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static String codeRange17400 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * A null view is ignored; only plain String text is rewritten, so styled CharSequence text
     * such as a Spanned is left as it is.
     */
    public static void replaceTextInView(TextView tv) {
        long start = System.currentTimeMillis();
        if (tv == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442978L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        CharSequence text = tv.getText();
        if (text instanceof String) {
            tv.setText(((String) text).replaceAll(placeholderRegex, getChannel()));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Null or empty input is returned unchanged without resolving the channel; the channel becomes
     * a replaceAll replacement, where '$' and '\' are treated specially.
     */
    public static String replaceInString(String text) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442978L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        String result = text.replaceAll(placeholderRegex, getChannel());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Checks in order: a non-empty cached value wins; otherwise a non-empty value from j.b().al()
     * wins; otherwise, if j.i() equals a fixed string, an alternate constant is used; otherwise
     * the first default constant is used. The result is cached, so later calls skip the j lookups.
     */
    public static String getChannel() {

        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cachedChannel)) {
            String cached = cachedChannel;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442978L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return cached;
        }

        String ts = j.i();
        String defaultChannel = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String channel = "";
        // When j.b() returns null, channel stays empty and the choice falls to the j.i()
        // comparison.
        if (j.b() != null) {
            channel = j.b().al();
        }
        if (!TextUtils.isEmpty(channel)) {
            defaultChannel = channel;
        } else if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(ts)) {
            defaultChannel = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }

        cachedChannel = defaultChannel;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return defaultChannel;
    }

    /**
     * Returns the source unchanged for a null context or an empty source; otherwise it looks up
     * the app name once through PackageUtils.getAppName and substitutes it for every
     * packageNameRegex match.
     */
    public static String replacePackageName(Context context, String source) {
        long start = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(source)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442978L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return source;
        }
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = PackageUtils.getAppName(context, context.getPackageName());
        }
        String result = source.replaceAll(packageNameRegex, cachedPackageName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Ranges are inclusive and checked in the order written. "14250" maps to codeRange14000,
     * "15050" to codeRange15000, and "-1" to codeRangeDefault, while "1500" or "16000" match no
     * range and come back unchanged. parseInt does not trim, so " 14000" throws
     * NumberFormatException; the exception is caught and logged, and the input is returned as is.
     * Blank input skips parsing entirely.
     */
    public static String mapCodeToValue(String originalCode) {
        long start = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(originalCode)) {
            try {
                int code = Integer.parseInt(originalCode);
                if (14000 <= code && code <= 14499) {
                    originalCode = codeRange14000;
                } else if (15100 <= code && code <= 15999) {
                    originalCode = codeRange15100;
                } else if (-1 <= code && code <= 1499) {
                    originalCode = codeRangeDefault;
                } else if (15000 <= code && code <= 15099) {
                    originalCode = codeRange15000;
                } else if (17400 <= code && code <= 17499) {
                    originalCode = codeRange17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {

            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return originalCode;
    }

    public static boolean isInRange14000() {
        long start = System.currentTimeMillis();
        int statusNo;
        try {
            // Integer.valueOf throws NumberFormatException for both null and non-numeric text, so
            // either case returns false.
            statusNo = Integer.valueOf(j.i());
        } catch (NumberFormatException e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1688036442978L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Inclusive bounds: 14000 and 14499 are true, 14500 is false.
        boolean result = 14000 <= statusNo && statusNo <= 14499;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1688036442978L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
