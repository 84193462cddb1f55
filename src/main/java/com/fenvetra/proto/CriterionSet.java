package com.fenvetra.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of criteria under an optional root, written out as a metric path: the root
 * and then each criterion, separated by '|'. A criterion is a segment name, or name=value.
 */
public class CriterionSet {
    private final String root;
    private final List<SearchCriterion> criteria = new ArrayList<SearchCriterion>();

    public CriterionSet(String root) {
        this.root = root;
    }

    public void add(SearchCriterion criterion) {
        criteria.add(criterion);
    }

    public void add(String name) {
        criteria.add(new SearchCriterion(name, null));
    }

    public void addName(String name) {
        add(name);
    }

    public void addSegment(String name) {
        add(name);
    }

    public void addEntry(String name) {
        add(name);
    }

    public void addProperty(String name, String value) {
        criteria.add(new SearchCriterion(name, value));
    }

    public void put(String name, String value) {
        addProperty(name, value);
    }

    public CriterionSet copy() {
        CriterionSet copy = new CriterionSet(root);
        copy.criteria.addAll(criteria);
        return copy;
    }

    public String asString() {
        StringBuilder path = new StringBuilder();
        if (root != null) {
            path.append(root);
        }
        for (SearchCriterion criterion : criteria) {
            if (path.length() > 0) {
                path.append(SearchCriterion.SEGMENT_SEPARATOR);
            }
            path.append(criterion);
        }
        return path.toString();
    }

    public String toString() {
        return asString();
    }
}
