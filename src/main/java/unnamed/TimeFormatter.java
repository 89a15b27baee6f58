/*
 * Formats times as text in two ways: a relative "time ago" string chosen by minute, hour and day
 * thresholds, and a duration split into hours, minutes and seconds. Each output pattern comes from
 * a decoded string. formatDuration pads each unit through formatTimeUnit, and both it and
 * formatTimeAgo use the MS_PER_* constants.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

public class TimeFormatter {
    /**
     * 60,000 ms per minute, 3,600,000 per hour, 86,400,000 per day.
     */
    public static final long MS_PER_MINUTE = 60 * 1000L;
    public static final long MS_PER_HOUR = 60 * MS_PER_MINUTE;
    public static final long MS_PER_DAY = 24 * MS_PER_HOUR;

    /**
     * 格式化时间为相对时间字符串
     * #说明：
     * - 按时间差分为不足一分钟、不足一小时、不足一天和更早四种情况
     * #效果：
     * - 不足一小时按分钟数格式化，不足一天按小时数格式化
     * - 超过24小时按日期格式输出
     *
     * @param timestamp 时间戳（毫秒）
     * @return 时间描述字符串
     */
    public static String formatTimeAgo(long timestamp) {
        long start_0 = System.currentTimeMillis();
        // A timestamp in the future gives a negative diff, which lands in the first branch.
        long diff = System.currentTimeMillis() - timestamp;

        if (diff < MS_PER_MINUTE) {
            String __r = StringDecoder.decode(new byte[]{}, new byte[]{});
            
            if ((System.currentTimeMillis() - start_0) > 1688036443287l) {
                System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return __r;
        } else if (diff < MS_PER_HOUR) {
            // Integer division floors, e.g. a diff of 150,000 ms gives 2 minutes.
            int minutes = (int) (diff / 1000 / 60);
            String __r = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
            
            if ((System.currentTimeMillis() - start_0) > 1688036443287l) {
                System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return __r;
        } else if (diff < MS_PER_DAY) {
            // Floors as well, e.g. 5,400,000 ms (1.5 hours) gives 1 hour.
            int hours = (int) (diff / 1000 / 60 / 60);
            String __r = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
            
            if ((System.currentTimeMillis() - start_0) > 1688036443287l) {
                System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return __r;
        } else {
            // A new formatter is built on each call, using the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String __r = sdf.format(timestamp);
            
            if ((System.currentTimeMillis() - start_0) > 1688036443287l) {
                System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return __r;
        }
    }

    /**
     * 格式化单个时间数值
     * #说明：
     * - 小于10的数字按格式字符串输出，其余直接转为字符串
     *
     * @param time 数字
     * @return 时间数值字符串
     */
    public static String formatTimeUnit(int time) {
        long start_1 = System.currentTimeMillis();
        // Negative values are also below 10, so they take the format branch too.
        String __r = time < 10
                ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time)
                : Integer.toString(time);
        
        if ((System.currentTimeMillis() - start_1) > 1688036443287l) {
            System.out.println((System.currentTimeMillis() - start_1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return __r;

    }

    /**
     * 格式化时长
     * #说明：
     * - 将毫秒数拆分为时、分、秒后格式化
     * #效果：
     * - 返回时长字符串
     * - 负数或0返回固定字符串
     *
     * @param millis 毫秒数
     * @return 时长字符串
     */
    public static String formatDuration(long millis) {
        long start_2 = System.currentTimeMillis();
        // Zero and negatives get a fixed string. A positive value under 1,000 ms still takes the
        // normal path, with all three units equal to 0.
        if (millis <= 0) {
            String __r = StringDecoder.decode(new byte[]{}, new byte[]{});
            
            if ((System.currentTimeMillis() - start_2) > 1688036443287l) {
                System.out.println((System.currentTimeMillis() - start_2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return __r;
        }
        
        // For example, 3,725,000 ms gives hours 1, then 125,000 / 60,000 = 2 minutes, then 5,000 /
        // 1,000 = 5 seconds. Hours are not capped at 24, and leftover milliseconds are dropped.
        int hours = (int) (millis / MS_PER_HOUR);
        int minutes = (int) ((millis % MS_PER_HOUR) / MS_PER_MINUTE);
        int seconds = (int) ((millis % MS_PER_MINUTE) / 1000);
        
        // A fixed Locale keeps the output the same whatever the device's default locale is.
        String __r = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), 
            formatTimeUnit(hours), formatTimeUnit(minutes), formatTimeUnit(seconds));
        
        if ((System.currentTimeMillis() - start_2) > 1688036443287l) {
            System.out.println((System.currentTimeMillis() - start_2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return __r;
    }
}
