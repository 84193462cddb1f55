/*
 * Thin static wrappers around java.util.Arrays for printing, sorting and filling arrays. Each
 * method passes its arguments straight through, so null arrays and bad bounds behave as they do in
 * Arrays.
 */
package com.fenvetra.ee.util.collections;

import java.util.Arrays;

public class ArrayFormatter {

    public static String format(float[] values) {
        return Arrays.toString(values);
    }

    public static String format(double[] values) {
        return Arrays.toString(values);
    }

    public static String format(Object[] values) {
        return Arrays.toString(values);
    }

    public static String toDisplayString(long[] values) {
        return Arrays.toString(values);
    }

    /**
     * Prints the same way as the other formatters, such as [x, y], and prints null for a null
     * array.
     */
    public static String b(String[] values) {
        return Arrays.toString(values);
    }

    public static void sort(double[] values) {
        // Sorts in numeric order, with -0.0 placed before 0.0 and NaN placed last.
        Arrays.sort(values);
    }

    public static void sort(long[] values) {
        Arrays.sort(values);
    }

    public static void sort(int[] values) {
        Arrays.sort(values);
    }

    public static void clear(Object[] values, Object value) {
        // Writes the value into every slot, exactly as fill below does.
        Arrays.fill(values, value);
    }

    public static void fill(Object[] values, Object value) {
        Arrays.fill(values, value);
    }
}
