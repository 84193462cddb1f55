/*
 * Describes a named, possibly disabled range of HTTP status codes. It also holds process-wide
 * defaults: a shared 400 to 599 range, a threshold and an enabled flag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

/**
 * A range of HTTP status codes reported as errors.
 */
public class HttpErrorCode {

    /**
     * Unnamed and enabled; one shared instance for every caller.
     */
    private static final HttpErrorCode DEFAULT_RANGE = new HttpErrorCode(null, 400, 599, false);
    /**
     * Volatile so a threshold set by one thread is seen by others; the setter accepts any int
     * without checks.
     */
    private static volatile int defaultThreshold = 1;
    private static volatile boolean defaultEnabled = true;

    private final String name;
    private final int lowerBound;
    private final int upperBound;
    private final boolean disabled;

    public HttpErrorCode(String name, int lowerBound, int upperBound, boolean disabled) {
        this.name = name;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.disabled = disabled;
    }

    public static HttpErrorCode getDefaultRange() {
        return DEFAULT_RANGE;
    }

    public static int getDefaultThreshold() {
        return defaultThreshold;
    }

    public static void setDefaultThreshold(int threshold) {
        defaultThreshold = threshold;
    }

    public static boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    public int getLowerBound() {
        return lowerBound;
    }

    public int getUpperBound() {
        return upperBound;
    }

    /**
     * Stored inverted: the constructor takes disabled, and this reports enabled.
     */
    public boolean isEnabled() {
        return !disabled;
    }
}
