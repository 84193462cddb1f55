package com.fenvetra.proto;

/**
 * The full metric path of a counter: the path of its criteria followed by the counter name.
 * Two results with the same path are equal.
 */
public class MBeanQueryResult {
    private final String metricPath;

    public MBeanQueryResult(CriterionSet criteria, String name) {
        String prefix = criteria == null ? "" : criteria.asString();
        this.metricPath = prefix.length() == 0 ? name : prefix + SearchCriterion.SEGMENT_SEPARATOR + name;
    }

    public String getMetricPath() {
        return metricPath;
    }

    public String getMetricName() {
        return metricPath;
    }

    public String getName() {
        return metricPath;
    }

    public String getQuery() {
        return metricPath;
    }

    public String build() {
        return metricPath;
    }

    public boolean equals(Object other) {
        return other instanceof MBeanQueryResult && ((MBeanQueryResult) other).metricPath.equals(metricPath);
    }

    public int hashCode() {
        return metricPath.hashCode();
    }

    public String toString() {
        return metricPath;
    }
}
