package com.fenvetra.ee.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Time values as the controller's requests carry them. */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The timestamp that a request to the controller carries for the given time in milliseconds since the epoch:
     * the same milliseconds, never negative.
     */
    public static long toTimestamp(long millis) {
        return millis < 0 ? 0 : millis;
    }

    /** The time in ISO-8601 form in UTC, for logs: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
    public static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
