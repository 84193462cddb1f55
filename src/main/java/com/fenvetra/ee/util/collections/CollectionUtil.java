/*
 * Static helpers for printing, sorting and copying arrays and collections. Most of them are thin
 * wrappers around Arrays and Collections, and join and toLongArray forward to CollectionUtils. The
 * format family prints Object arrays deeply and anything else with String.valueOf.
 */
package com.fenvetra.ee.util.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtil {

    public static String arrayToString(Object[] a) {
        return Arrays.toString(a);
    }

    public static String arrayToString(long[] a) {
        return Arrays.toString(a);
    }

    public static String arrayToString(boolean[] a) {
        return Arrays.toString(a);
    }

    public static void sort(double[] a) {
        Arrays.sort(a);
    }

    public static void sort(double[] a, int from, int to) {
        // from is inclusive and to is exclusive; bounds outside the array throw.
        Arrays.sort(a, from, to);
    }

    public static String format(Object o) {
        // Nested arrays are expanded, so an Object[] holding 1 and {2, 3} prints [1, [2, 3]]. A
        // top-level primitive array is not an Object[], so it goes to String.valueOf, which prints
        // its type and hash instead of its elements.
        return o instanceof Object[] ? Arrays.deepToString((Object[]) o) : String.valueOf(o);
    }

    public static String format(double[] a) {
        return Arrays.toString(a);
    }

    public static String asString(Object o) {
        return format(o);
    }

    public static String toDisplayString(Object o) {
        return format(o);
    }

    public static <T> T[] toArray(Collection<? extends T> c, T[] a) {
        // If a is large enough the elements are written into it; otherwise a new array of a's
        // runtime type is returned.
        return c.toArray(a);
    }

    public static String join(Collection<?> c) {
        return CollectionUtils.join(c);
    }

    public static <T> boolean addAll(Collection<T> c, Collection<? extends T> values) {
        return c.addAll(values);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... values) {
        // Copies the values into an ArrayList, so the result can grow, unlike the fixed-size
        // Arrays.asList view.
        return new ArrayList<T>(Arrays.asList(values));
    }

    public static long[] toLongArray(Collection<Long> c) {
        // Each element is unboxed, so a null element throws NullPointerException.
        return CollectionUtils.toLongArray(c);
    }

    public static int arrayHashCode(Object[] a) {
        return Arrays.hashCode(a);
    }

    public static <T> List<T> newList() {
        return new ArrayList<T>();
    }

    /** A copy of the map's keys, in the map's order; empty for null. */
    public static <K> Set<K> keySet(Map<K, ?> map) {
        return map == null ? new LinkedHashSet<K>() : new LinkedHashSet<K>(map.keySet());
    }
}
