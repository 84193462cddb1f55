/*
 * Equality tests that accept null. Most methods delegate to areEqual(Object, Object), which treats
 * two nulls as equal and otherwise uses the first argument's equals. The array variants compare
 * element by element with Arrays.equals.
 */
package com.fenvetra.ee.util.collections;

import java.util.Arrays;
import java.util.Collection;

public class CollectionUtil2 {

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(Object[] a, Object[] b) {
        // Overload resolution picks this form for Object[] arguments, so elements are compared
        // rather than identities.
        return Arrays.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean nullSafeEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isSame(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isSameClass(Object a, Object b) {
        // Gives false when either argument is null, even when both are null.
        return a != null && b != null && a.getClass() == b.getClass();
    }

    public static boolean identical(Object a, Object b) {
        // Compares references only, unlike areEqual.
        return a == b;
    }

    public static boolean bothNull(Object a, Object b) {
        return a == null && b == null;
    }

    public static boolean listsEqual(Collection<?> a, Collection<?> b) {
        // Uses the first collection's equals, so a List and a Set with the same elements compare
        // unequal.
        return areEqual(a, b);
    }

    public static boolean sameElements(Collection<?> a, Collection<?> b) {
        return areEqual(a, b);
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }
}
