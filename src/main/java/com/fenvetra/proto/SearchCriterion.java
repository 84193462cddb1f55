package com.fenvetra.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * One element of a metric path: a plain segment name, or a name with a value.
 */
public final class SearchCriterion {
    static final char SEGMENT_SEPARATOR = '|';
    static final char VALUE_SEPARATOR = '=';

    private final String name;
    private final String value;

    public SearchCriterion(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Splits a path written by {@link #toString()} and {@link CriterionSet#asString()} back into
     * its criteria. Empty segments are skipped.
     */
    public static List<SearchCriterion> parse(String path) {
        List<SearchCriterion> criteria = new ArrayList<SearchCriterion>();
        if (path == null) {
            return criteria;
        }
        int start = 0;
        while (start <= path.length()) {
            int end = path.indexOf(SEGMENT_SEPARATOR, start);
            if (end < 0) {
                end = path.length();
            }
            String segment = path.substring(start, end);
            if (segment.length() > 0) {
                int split = segment.indexOf(VALUE_SEPARATOR);
                criteria.add(split < 0
                        ? new SearchCriterion(segment, null)
                        : new SearchCriterion(segment.substring(0, split), segment.substring(split + 1)));
            }
            start = end + 1;
        }
        return criteria;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return value == null ? name : name + VALUE_SEPARATOR + value;
    }
}
