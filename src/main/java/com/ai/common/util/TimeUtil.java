/*
 * Works out day and month bounds with a Calendar in the default time zone and locale, and reads
 * the current time from the primary database. Both month methods first pass the date through
 * getCurrentDayStartDate, so they start from midnight with milliseconds at zero.
 */
package com.ai.common.util;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * Month and day bounds of a date, and the clock of the primary database.
 */
public final class TimeUtil {

    /**
     * The 1st of the date's month at 00:00:00.000.
     */
    public static Date getCurrentMonthFirstDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getCurrentDayStartDate(date));
        // For example, the 17th at 14:05 becomes the 1st at 00:00:00.000.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * The last day of the date's month at 23:59:59 (milliseconds 0).
     */
    public static Date getCurrentMonthEndDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getCurrentDayStartDate(date));
        // getActualMaximum gives 28 to 31 according to the month, so February of a leap year ends
        // on the 29th.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // The milliseconds stay at the 0 set by getCurrentDayStartDate.
        return cal.getTime();
    }

    /**
     * The date's day at 00:00:00.000.
     */
    public static Date getCurrentDayStartDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // HOUR_OF_DAY is used, not HOUR, so an afternoon time goes back to midnight rather than to
        // noon.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * The current time of the primary database.
     */
    public static Timestamp getPrimaryDataSourceSysDate() throws Exception {
        Timestamp rtn = null;
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        try {
            conn = ServiceManager.getSession().getConnection();
            // The time comes from the database and not from the JVM clock.
            ptmt = conn.prepareStatement("select current_timestamp");
            rs = ptmt.executeQuery();
            // If no row comes back, the method returns null.
            if (rs.next()) {
                rtn = rs.getTimestamp(1);
            }
        } finally {
            if (rs != null)
                rs.close();
            if (ptmt != null)
                ptmt.close();
            if (conn != null)
                conn.close();
        }
        return rtn;
    }

    /**
     * The class has only static methods and is never instantiated.
     */
    private TimeUtil() {
    }
}
