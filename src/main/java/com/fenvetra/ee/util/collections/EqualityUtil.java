package com.fenvetra.ee.util.collections;

public class EqualityUtil {

    /** Whether the two are equal, two nulls being equal. */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
