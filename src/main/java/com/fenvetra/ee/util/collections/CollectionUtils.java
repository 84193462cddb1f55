/*
 * Static helpers that create, copy, convert, compare and print collections, maps and arrays.
 * Nearly all are one-line wrappers over Arrays and Collections, with several aliases for each
 * operation. The empty* methods return shared immutable empties. The new*, asList, values,
 * safeCopy, copyOf and toMap methods return mutable copies that the caller owns. wrap and
 * immutableCopy give read-only results. The size, hash and safeCopy helpers accept null, while
 * copy and conversion helpers such as values, copyOf and toLongArray throw on it.
 */
package com.fenvetra.ee.util.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtils {

    public static <T> List<T> emptyList() {
        // Returns the shared immutable empty list; adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    public static <T> Set<T> emptySet() {
        return Collections.emptySet();
    }

    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }

    public static <T> Collection<T> emptyCollection() {
        // Declared as a Collection, but this is the same immutable empty list.
        return Collections.emptyList();
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<K, V>();
    }

    public static <K, V> Map<K, V> createMap() {
        return new HashMap<K, V>();
    }

    public static <T> List<T> newList() {
        return new ArrayList<T>();
    }

    public static <T> List<T> createList() {
        return new ArrayList<T>();
    }

    public static <T> Set<T> newSet() {
        return new HashSet<T>();
    }

    public static <T> Set<T> newHashSet() {
        return new HashSet<T>();
    }

    public static <T> Set<T> newSet(int capacity) {
        // The capacity only sizes the internal table; the set starts empty.
        return new HashSet<T>(capacity);
    }

    @SafeVarargs
    public static <T> Set<T> newSet(T... values) {
        // Duplicates collapse and order is not kept; toSet keeps first-seen order instead.
        return new HashSet<T>(Arrays.asList(values));
    }

    public static <T> Set<T> toSet(T[] values) {
        // LinkedHashSet keeps the array's order, so {b, a, b} gives [b, a].
        return new LinkedHashSet<T>(Arrays.asList(values));
    }

    @SafeVarargs
    public static <T> List<T> asList(T... values) {
        return new ArrayList<T>(Arrays.asList(values));
    }

    public static <T> Collection<T> asCollection(T[] values) {
        // Returns a mutable ArrayList copy, not a view of the array.
        return asList(values);
    }

    public static List<long[]> toList(long[][] values) {
        // Only the outer array is copied; the inner long arrays are shared with the caller.
        return new ArrayList<long[]>(Arrays.asList(values));
    }

    public static <T> Set<T> wrap(Set<T> set) {
        // This is a read-only view: later changes to the set show through it, and writes through
        // the view throw.
        return Collections.unmodifiableSet(set);
    }

    public static <T> T[] toArray(Collection<? extends T> c, T[] a) {
        return c.toArray(a);
    }

    public static <T> T[] copyToArray(Collection<? extends T> c, T[] a) {
        return c.toArray(a);
    }

    public static long[] toLongArray(Collection<Long> c) {
        long[] out = new long[c.size()];
        int i = 0;
        for (Long l : c) {
            // Unboxing a null element throws NullPointerException; a collection holding 3 and 7
            // gives [3, 7] in iteration order.
            out[i++] = l;
        }
        return out;
    }

    public static <T> T removeAt(List<T> list, int index) {
        // The int parameter always selects removal by position, even for a List of Integer.
        return list.remove(index);
    }

    public static <T> boolean add(Collection<T> c, T value) {
        return c.add(value);
    }

    public static <T> boolean addAll(Collection<T> c, T[] values) {
        // Returns true only if the collection changed, so adding elements a set already holds
        // gives false.
        return Collections.addAll(c, values);
    }

    public static <T> boolean addAll(Collection<T> c, Collection<? extends T> values) {
        return c.addAll(values);
    }

    public static <T> boolean addArray(Collection<T> c, T[] values) {
        return Collections.addAll(c, values);
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        Collections.sort(list);
    }

    public static <T> List<T> limit(List<T> list, int max) {
        // Returns the list itself when it already fits; otherwise it returns a new list of the
        // first max elements. For example, size 5 and max 3 give a copy of indexes 0 to 2. A
        // negative max throws.
        return list.size() <= max ? list : new ArrayList<T>(list.subList(0, max));
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static <K, V> Collection<V> valuesOf(Map<K, V> map) {
        return values(map);
    }

    public static <T> T remove(List<T> list, int index) {
        return list.remove(index);
    }

    public static <K, V> Collection<V> values(Map<K, V> map) {
        // The result is a snapshot list, so later changes to the map do not show in it.
        return new ArrayList<V>(map.values());
    }

    public static <K, V> Set<K> keySetCopy(Map<K, V> map) {
        // Returns an unordered HashSet copy of the keys; CollectionUtil.keySet keeps the map's
        // order and accepts null.
        return new HashSet<K>(map.keySet());
    }

    public static <T> List<T> safeCopy(Collection<T> c) {
        // Null gives a new empty list, so the caller can always modify the result.
        return c == null ? new ArrayList<T>() : new ArrayList<T>(c);
    }

    public static <K, V> Map<K, V> immutableCopy(Map<K, V> map) {
        // The map is copied before wrapping, so later changes to the source are not seen, and
        // writes to the result throw.
        return Collections.unmodifiableMap(new HashMap<K, V>(map));
    }

    public static <K, V> Map<K, V> unmodifiableCopy(Map<K, V> map) {
        return immutableCopy(map);
    }

    public static <K, V> Map<K, V> copyOf(Map<K, V> map) {
        return new HashMap<K, V>(map);
    }

    public static List<Object> toHashable(Object[] values) {
        // Returns a fixed-size view backed by the array, so its equals and hashCode follow the
        // elements; null stays null.
        return values == null ? null : Arrays.asList(values);
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean arrayEquals(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }

    public static int arrayHashCode(Object[] a) {
        // The hash is based on the elements: equal contents give equal hashes, and a null array
        // gives 0.
        return Arrays.hashCode(a);
    }

    public static int collectionHashCode(Collection<?> c) {
        // Null gives 0 instead of throwing.
        return c == null ? 0 : c.hashCode();
    }

    public static int hashCodeOf(Collection<?> c) {
        return collectionHashCode(c);
    }

    public static int mapHashCode(Map<?, ?> map) {
        return map == null ? 0 : map.hashCode();
    }

    public static String arrayToString(Object[] a) {
        return Arrays.toString(a);
    }

    public static String arrayToString(int[] a) {
        return Arrays.toString(a);
    }

    public static String arrayToString(long[] a) {
        return Arrays.toString(a);
    }

    public static String describeArray(Object[] a) {
        return Arrays.toString(a);
    }

    public static String toDisplayString(Object[] a) {
        return Arrays.toString(a);
    }

    public static String toDisplayString(Collection<?> c) {
        // A null collection prints as the text null.
        return String.valueOf(c);
    }

    public static String collectionToString(Collection<?> c) {
        return String.valueOf(c);
    }

    public static String describe(Collection<?> c) {
        return String.valueOf(c);
    }

    public static String format(Collection<?> c) {
        return String.valueOf(c);
    }

    public static String mapToString(Map<?, ?> map) {
        return String.valueOf(map);
    }

    public static String join(Collection<?> c) {
        // Elements are joined by commas without spaces, and null elements print as null; for
        // example, [a, null, b] gives a,null,b.
        StringBuilder sb = new StringBuilder();
        for (Object o : c) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(o);
        }
        return sb.toString();
    }

    public static <K, V> Map<K, V> toMap(Map<K, V> map) {
        return new HashMap<K, V>(map);
    }

    /** A copy of the synchronized map's entries; empty for null. */
    public static <K, V> Map<K, V> toMap(SyncMap<K, V> map) {
        return map == null ? new HashMap<K, V>() : map.snapshot();
    }

    public static int sizeOf(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static String summarize(Collection<?> c) {
        // Returns only the element count as text, such as "3"; a null collection gives "0".
        return String.valueOf(sizeOf(c));
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        // The sort is stable, and a null comparator falls back to natural ordering.
        Collections.sort(list, comparator);
    }

    public static <T> void sort(T[] values, Comparator<? super T> comparator) {
        // The sort is stable, so equal elements keep their relative order; a null comparator uses
        // natural ordering.
        Arrays.sort(values, comparator);
    }
}
