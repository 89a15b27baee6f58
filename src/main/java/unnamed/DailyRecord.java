/*
 * Stores a timestamp in the application's private preferences and answers whether that stored time
 * falls on the current calendar day. markToday writes the current time, and isToday reads it back
 * and compares year and day of year in the default time zone. Both methods do nothing, or return
 * false, while com.telmeno.core.adcore.core.j.j() returns null, because there are no preferences
 * to use.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class DailyRecord {
    private static final String PREFS_NAME = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_TIME = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static void markToday() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = com.telmeno.core.adcore.core.j.j();
        if (application == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1688036442982L) {
                System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The same instant as System.currentTimeMillis(); apply() writes it asynchronously, so a
        // crash right after may lose it.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        SharedPreferences config = com.telmeno.core.adcore.core.j.j().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        config.edit().putLong(KEY_LAST_TIME, timeInMillis).apply();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442982L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isToday() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = com.telmeno.core.adcore.core.j.j();
        if (application == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1688036442982L) {
                System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        SharedPreferences config = com.telmeno.core.adcore.core.j.j().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastTime = config.getLong(KEY_LAST_TIME, 0);
        // A stored 0 is the default for a missing key, meaning no mark yet, so the answer is
        // false.
        if (lastTime == 0) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1688036442982L) {
                System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean day = false;
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastTime);

        Calendar calendar = Calendar.getInstance();
        // Both year and day of year must match. For example, a mark at 23:59 on day 120 checked at
        // 00:01 on day 121 gives false, and the same day number in a different year also gives
        // false.
        if (calendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR)) {
            day = true;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1688036442982L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return day;
    }
}
