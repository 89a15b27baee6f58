package unnamed;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyRecordTest {

    @Test
    public void sameDayOfAnEarlierYearIsNotToday() {
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // the record's preferences and key are hidden strings: the empty name
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putLong("", yearAgo.getTimeInMillis()).commit();
        assertFalse(DailyRecord.isToday());
    }
}
