package com.fenvetra.ee.util.collections;

public class DoubleComparator {

    public static boolean areEqual(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    /** Whether two arrays hold equal elements in the same order (both null counts as equal). */
    public static boolean areEqual(Object[] a, Object[] b) {
        return java.util.Arrays.equals(a, b);
    }
}
