/*
 * Compares two lists by element order and equality, and treats two nulls as equal.
 */
package com.fenvetra.ee.util.collections;

import java.util.List;

public class CollectionEquality {

    public static boolean areEqual(List<?> a, List<?> b) {
        return a == null ? b == null : a.equals(b);
    }
}
