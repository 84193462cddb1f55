package com.fenvetra.ee.util.collections;

public class DoubleComparator {

    public static boolean areEqual(double a, double b) {
        return Double.compare(a, b) == 0;
    }
}
