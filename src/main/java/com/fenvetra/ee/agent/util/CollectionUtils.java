/*
 * Static factories for new mutable ArrayList, HashSet and HashMap instances, for the shared
 * immutable empty collections of java.util.Collections, and for the current wall-clock time.
 */
package com.fenvetra.ee.agent.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtils {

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

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<K, V>();
    }

    public static <K, V> Map<K, V> createMap() {
        return new HashMap<K, V>();
    }

    /**
     * These return the immutable instances from Collections, so adding to them throws
     * UnsupportedOperationException; use newList, newSet or newMap for something to fill.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    public static <T> Set<T> emptySet() {
        return Collections.emptySet();
    }

    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }

    public static <T> Collection<T> emptyCollection() {
        return Collections.emptyList();
    }

    /**
     * Milliseconds since the epoch from System.currentTimeMillis, which can jump if the system
     * clock is changed.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
