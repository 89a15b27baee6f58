package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void samePatternFormatsInEachLocale() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 1);
        Date date = c.getTime();
        assertEquals("March", DateUtils.formatWithPatternAndLocale(date, "MMMM", Locale.US));
        assertEquals("März", DateUtils.formatWithPatternAndLocale(date, "MMMM", Locale.GERMANY));
    }
}
