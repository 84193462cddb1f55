/*
 * Formats, truncates and adjusts millisecond times, using the JVM's default time zone and
 * calendar.
 */
package com.fenvetra.ee.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * A new SimpleDateFormat is made on each call, because one instance must not be shared between
     * threads.
     */
    public static String format(long millis) {
        return new SimpleDateFormat(PATTERN).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return format(millis);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** Nanoseconds to milliseconds. */
    public static long convert(long nanos) {
        // Division truncates toward zero: 1,999,999 ns gives 1 ms and -1,500,000 ns gives -1.
        return nanos / 1000000L;
    }

    public static long convert(int nanos) {
        return nanos / 1000000L;
    }

    public static long convertTime(long nanos) {
        return convert(nanos);
    }

    public static long nanosToMillis(int nanos) {
        return convert(nanos);
    }

    public static int getMinuteOfHour(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.MINUTE);
    }

    /** The given time with its minute set to minute and its seconds cleared. */
    public static long atMinute(long millis, int minute) {
        // Hour and day are kept: 10:47:31.250 with minute 5 gives 10:05:00.000. The calendar is
        // lenient, so minute 75 rolls over to 11:15.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
