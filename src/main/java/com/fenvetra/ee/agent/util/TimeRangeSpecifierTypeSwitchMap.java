package com.fenvetra.ee.agent.util;

/** Powers of two for the sizing of the percentile histograms' trees (the name is the one their code uses). */
public final class TimeRangeSpecifierTypeSwitchMap {

    private TimeRangeSpecifierTypeSwitchMap() {
    }

    /**
     * 2 to the power n, for n from 0 to 62; 0 for a negative n (2^n below 1, as a whole number); an
     * IllegalArgumentException past 62 (it would not fit a long).
     */
    public static long powerOfTwo(long n) {
        if (n < 0) {
            return 0L;
        }
        if (n > 62) {
            throw new IllegalArgumentException("2^" + n + " does not fit a long");
        }
        return 1L << n;
    }
}
