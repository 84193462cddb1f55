package com.fenvetra.ee.util.collections;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Counts by name, with the list of names in the order they came. */
public class MapListPair extends Pair<Map<String, Long>, List<String>> {

    private static final MapListPair EMPTY =
            new MapListPair(Collections.<String, Long>emptyMap(), Collections.<String>emptyList());

    public MapListPair(Map<String, Long> results, List<String> names) {
        super(results, names);
    }

    public static MapListPair empty() {
        return EMPTY;
    }

    public Map<String, Long> getResults() {
        return getFirst();
    }

    /** The same as {@link #getResults()}: the id the controller gave each name. */
    public Map<String, Long> getIdMap() {
        return getFirst();
    }
}
