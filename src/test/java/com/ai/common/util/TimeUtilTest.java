/*
 * Checks TimeUtil month and day bounds for a leap February, a year end and the first of a month.
 * The month end is expected at 23:59:59 with zero milliseconds.
 */
package com.ai.common.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class TimeUtilTest {
    private final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    @Test
    public void monthAndDayBounds() throws Exception {
        // 2024 is a leap year, so February ends on the 29th.
        check("2024-02-15 13:45:30.123", "2024-02-01", "2024-02-29", "2024-02-15");
        check("2023-12-31 23:59:59.999", "2023-12-01", "2023-12-31", "2023-12-31");
        check("2023-01-01 00:00:00.000", "2023-01-01", "2023-01-31", "2023-01-01");
    }

    private void check(String in, String first, String end, String day) throws Exception {
        Date d = f.parse(in);
        assertEquals(first + " 00:00:00.000", f.format(TimeUtil.getCurrentMonthFirstDate(d)));
        // The end of month carries .000 milliseconds, even for an input at .999.
        assertEquals(end + " 23:59:59.000", f.format(TimeUtil.getCurrentMonthEndDate(d)));
        assertEquals(day + " 00:00:00.000", f.format(TimeUtil.getCurrentDayStartDate(d)));
    }
}
