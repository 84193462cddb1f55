/*
 * Rounds a double by formatting it with a DecimalFormat pattern and parsing the text back, and
 * exposes a double's IEEE 754 bit pattern.
 */
package com.fenvetra.ee.util;

import java.text.DecimalFormat;

public class DoubleRounder {
    private static final String DECIMAL_PATTERN = "";

    public static long toBits(double value) {
        return Double.doubleToLongBits(value);
    }

    public static double round(double toRound) {
        DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_PATTERN);
        double roundedNumber = Double.valueOf(decimalFormat.format(toRound));

        return roundedNumber;
    }
}
