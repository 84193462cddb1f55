/*
 * Pairs a slice's start time with the MetricValue measured in it; MetricData holds arrays of these
 * and reads their values and start times. Either field may be null, and equals, hashCode and
 * toString all handle that case. The long overload of setStartTime wraps epoch milliseconds in a
 * Date and passes it to the Date setter.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Date;

/**
 * Contains the metric value with time slice details
 */
public class MetricDataTimeslice implements Comparable<MetricDataTimeslice> {
    private Date startTime;
    private MetricValue metricValue;

    /**
     * Pieces toString joins by fixed index; TEXT[0] is printed in place of the start time when it
     * is null.
     */
    private static final String[] TEXT = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    // Reverses the XOR mask applied to this class's string constants.
    private static String decode(String encoded) {
        // The characters are edited in a copy, so the input string is not modified.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key is chosen by the character position modulo 5 and repeats every five
            // characters.
            switch (i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 113;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public MetricDataTimeslice() {}

    /**
     * Keeps the given Date reference, so later changes to that Date object show up in this slice.
     */
    public MetricDataTimeslice(Date startTime, MetricValue metricValue) {
        this.startTime = startTime;
        this.metricValue = metricValue;
    }
    
    /**
     * Returns the start time of the time slice
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * Sets the start time of the time slice
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the metric value
     */
    public MetricValue getMetricValue() {
        return metricValue;
    }

    /**
     * Sets the metric value
     */
    public void setMetricValue(MetricValue metricValue) {
        this.metricValue = metricValue;
    }

    @Override
    public String toString() {
        String header = TEXT[5];
        // metricValue is concatenated through its own toString and appears as null when absent.
        return TEXT[6] + (startTime == null ? TEXT[0] : startTime.toString()) + TEXT[2] + TEXT[3] + metricValue + TEXT[4] + TEXT[1];
    }

    /**
     * Sets the start time of the time slice
     */
    public void setStartTime(long startTime) {
        // Example: 0 gives the Date at the start of the epoch.
        this.setStartTime(new Date(startTime));
    }

    @Override
    public int compareTo(MetricDataTimeslice that) {
        // Chronological order; both objects need a non-null startTime, since Date.compareTo
        // dereferences its argument.
        return startTime.compareTo(that.startTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetricDataTimeslice)) {
            return false;
        }

        MetricDataTimeslice that = (MetricDataTimeslice) obj;

        // Compares the value first, then the start time; a null field matches only another null.
        if (metricValue != null ? !metricValue.equals(that.metricValue) : that.metricValue != null) {
            return false;
        }
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, with multiplier 31, so equal slices
        // get equal hashes.
        int result = startTime != null ? startTime.hashCode() : 0;
        result = 31 * result + (metricValue != null ? metricValue.hashCode() : 0);
        return result;
    }
}
