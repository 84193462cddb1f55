/*
 * Passes straight through to Long's bit methods: 12 gives a highest one bit of 8 and 60 leading
 * zeros.
 */
package com.fenvetra.ee.util;

public class ContinuingTransactionLimit {

    public static long highestOneBit(long value) {
        return Long.highestOneBit(value);
    }

    public static int numberOfLeadingZeros(long value) {
        return Long.numberOfLeadingZeros(value);
    }
}
