/*
 * Formats dates and epoch milliseconds as text, and compares times against a fixed reference date.
 * Every public method first settles on a pattern and a locale, then calls getFormat. getFormat
 * keeps a ThreadLocal for each locale and pattern pair, so each thread reuses its own
 * SimpleDateFormat. Failures are absorbed: a pattern that cannot be built makes the format methods
 * return an empty string, and a parse failure makes the comparison methods return false.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

public class DateUtils {
    public static final String DATE_TIME_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fallback pattern whenever a caller passes a null or empty pattern; also the pattern used to
     * parse the reference date in the two comparison methods.
     */
    public static final String DATE_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Maps "locale|pattern" keys to per-thread formatters; it is a plain HashMap, so every access
     * goes through the synchronized getFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Returns the calling thread's formatter, creating and caching a ThreadLocal on first use. The
     * key comes from the locale's string form, so Locale.US with pattern P becomes "en_US|P", and
     * a null locale becomes "null|P" while the formatter itself uses the default locale. The lock
     * guards only the map; the returned SimpleDateFormat belongs to one thread and is used without
     * locks.
     */
    private static synchronized SimpleDateFormat getFormat(String pattern, final Locale locale) {
        long t0 = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> sdf = formatCache.get(locale + "|" + pattern);
        if (sdf == null) {
            sdf = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long t0 = System.currentTimeMillis();
                    SimpleDateFormat s = createFormat();
                    long t1 = System.currentTimeMillis();
                    if (t1 - t0 > 1688036443051L) {
                        System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return s;
                }

                protected SimpleDateFormat createFormat() {
                    long t0 = System.currentTimeMillis();
                    SimpleDateFormat sdf = null;
                    // Any exception from the constructor, such as an invalid pattern, is swallowed
                    // and leaves sdf null.
                    try {
                        if (locale == null) {
                            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            sdf = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    long t1 = System.currentTimeMillis();
                    if (t1 - t0 > 1688036443051L) {
                        System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sdf;
                }
            };
            // The ThreadLocal is cached only if this thread could build a formatter, so a bad
            // pattern is never stored; each later call retries it and gets null again.
            if (sdf.get() != null) {
                formatCache.put(locale + "|" + pattern, sdf);
            }
        }
        SimpleDateFormat _sdf = sdf.get();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443051L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _sdf;
    }

    /**
     * Formats an epoch-millisecond value; DateFormat accepts the boxed long as a Number, so 0
     * formats as the epoch instant in the default time zone.
     */
    public static String formatMillis(long millis, String pattern) {
        long t0 = System.currentTimeMillis();
        // A null or empty pattern falls back to DATE_PATTERN, and the default locale is always
        // used here.
        SimpleDateFormat format = getFormat(TextUtils.isEmpty(pattern) ? DATE_PATTERN : pattern, Locale.getDefault());
        String str = "";
        if (format == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1688036443051L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // Only IllegalArgumentException is caught, and it leaves the result as the empty
            // string.
            str = format.format(millis);
        } catch (IllegalArgumentException e) {
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443051L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String format(Date date) {
        long t0 = System.currentTimeMillis();
        String s = formatWithPattern(date, DATE_PATTERN);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443051L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String formatWithPattern(Date date, String pattern) {
        long t0 = System.currentTimeMillis();
        String s = formatWithPatternAndLocale(date, pattern, Locale.getDefault());
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443051L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String formatWithLocale(Date date, Locale locale) {
        long t0 = System.currentTimeMillis();
        String s = formatWithPatternAndLocale(date, DATE_PATTERN, locale);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443051L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * The three Date overloads all end up here. Returns "" when no formatter can be built for the
     * pattern, and also when formatting throws IllegalArgumentException; other exceptions
     * propagate to the caller.
     */
    public static String formatWithPatternAndLocale(Date date, String pattern, Locale locale) {
        long t0 = System.currentTimeMillis();
        pattern = TextUtils.isEmpty(pattern) ? DATE_PATTERN : pattern;
        String str = "";
        SimpleDateFormat format = getFormat(pattern, locale);
        if (format == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1688036443051L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            str = format.format(date);
        } catch (IllegalArgumentException e) {
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443051L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns true only when date lies strictly after the reference date, which is parsed from a
     * fixed string with DATE_PATTERN. The reference is parsed again on every call, and a
     * ParseException yields false rather than an error.
     */
    public static boolean isAfterReference(Date date) {
        long t0 = System.currentTimeMillis();
        boolean b = false;
        try {
            b = date.after(getFormat(DATE_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1688036443051L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443051L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Tests whether the reference instant is strictly earlier than the given epoch milliseconds.
     * With a reference of 1000 ms, an argument of 1001 gives true, while 1000 gives false. A null
     * parse result or a ParseException yields false.
     */
    public static boolean isParsedBefore(long milliseconds) {
        long t0 = System.currentTimeMillis();
        boolean b = false;
        try {
            Date date = getFormat(DATE_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (date == null) {
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1688036443051L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            b = date.getTime() < milliseconds;
        } catch (ParseException e) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1688036443051L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1688036443051L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
}
