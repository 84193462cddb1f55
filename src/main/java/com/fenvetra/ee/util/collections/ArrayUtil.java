/*
 * Wraps Arrays.copyOf and the range forms of Arrays.fill.
 */
package com.fenvetra.ee.util.collections;

import java.util.Arrays;

public class ArrayUtil {

    public static String[] copyOf(String[] values, int length) {
        // A longer length pads the copy with nulls, a shorter one truncates it, and a negative
        // length throws.
        return Arrays.copyOf(values, length);
    }

    public static void fill(short[] values, int from, int to, short value) {
        // from is inclusive and to is exclusive; for example, from 2 and to 5 set indexes 2, 3 and
        // 4.
        Arrays.fill(values, from, to, value);
    }

    public static void fill(int[] values, int from, int to, int value) {
        Arrays.fill(values, from, to, value);
    }

    public static void fill(Object[] values, int from, int to, Object value) {
        Arrays.fill(values, from, to, value);
    }
}
