package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void numbersAreCheckedRoundedAndSized() {
        assertTrue(NumberUtils.isNumeric("2024"));
        assertFalse(NumberUtils.isNumeric("12a"));
        assertFalse(NumberUtils.isNumeric(null));
        assertEquals(9, NumberUtils.max(new int[]{3, 9, -1}));
        assertEquals(2.5, NumberUtils.roundToOneDecimal(2.45), 0.0);
        // the unit suffixes are hidden strings: the number before them picks the unit
        assertEquals("512.0", NumberUtils.formatFileSize(512, 1));
        assertEquals("1.5", NumberUtils.formatFileSize(1536, 1));
        assertEquals("2.00", NumberUtils.formatFileSize(2 * 1024 * 1024, 2));
    }

    @Test
    public void daysBetweenCountsWholeDaysAndTimeOfDayCountsMinutesOfTheHour() {
        Date start = new Date(0);
        assertEquals(3, DateUtils.daysBetween(start, new Date(3L * 24 * 3600 * 1000 + 5000)));
        assertEquals(-1, DateUtils.daysBetween(new Date(2L * 24 * 3600 * 1000), new Date(24L * 3600 * 1000)));
        assertEquals("25", DateUtils.formatTimeOfDay(2L * 24 * 3600 * 1000 + 3 * 3600 * 1000 + 25 * 60 * 1000));
    }
}
