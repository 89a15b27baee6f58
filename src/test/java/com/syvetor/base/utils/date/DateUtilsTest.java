package com.syvetor.base.utils.date;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void daysBetweenCountsCalendarDays() {
        assertEquals(0, DateUtils.daysBetween("2024-03-01", "2024-03-01"));
        assertEquals(1, DateUtils.daysBetween("2024-03-01", "2024-02-29"));
        assertEquals(56, DateUtils.daysBetween("2024-04-26", "2024-03-01"));
        assertEquals(-2, DateUtils.daysBetween("2024-03-01", "2024-03-03"));
    }

    @Test
    public void daysBetweenIsMinusOneForWhatIsNotADay() {
        assertEquals(-1, DateUtils.daysBetween("", "2024-03-01"));
        assertEquals(-1, DateUtils.daysBetween("2024-03-01", "yesterday"));
        assertEquals(-1, DateUtils.daysBetween(null, "2024-03-01"));
    }

    @Test
    public void formatsAndShiftsDays() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 1, 7, 5, 9);
        Date date = c.getTime();
        assertEquals("2024-03-01", DateUtils.formatDate(date));
        assertEquals("2024-02-29", DateUtils.formatDate(DateUtils.addDays(date, -1)));
        assertEquals("2024-03-01 07:05:09", DateUtils.format(date, DateStyle.YYYY_MM_DD_HH_MM_SS));
        assertEquals("070509", DateUtils.format(date, DateStyle.HH_MM_SS_MERGE));
    }
}
