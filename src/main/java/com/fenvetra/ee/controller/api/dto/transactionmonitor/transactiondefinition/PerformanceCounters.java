/*
 * Keeps five long tallies, one per performance state, which callers increase through add and read
 * back through get or the named getters. add and get share the same mapping from state to field,
 * so ALL maps to concurrencyTime in both. Setters and the constructors let values be set directly,
 * and equals and hashCode cover all five fields. toString builds a five-line report from the
 * strings table, which the static initializer fills once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.PerformanceState;

public class PerformanceCounters {
    private long stallTime;
    private long errorTime;
    private long concurrencyTime;
    private long normalTime;
    private long slowTime;
    /**
     * Six entries filled by the static initializer; toString uses indices 0, 1, 2, 3 and 5 as
     * format patterns and index 4 as a system property key.
     */
    private static final String[] strings;

    // Decodes the string constants used by toString()
    static {
        String[] result = new String[6];
        String[] target = result;
        int index = 0;
        String encoded = "";
        int step = -1;
        while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Each character is XORed with one of five keys chosen by its position modulo 5, so
            // the keys repeat every five characters.
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 28;
                        break;
                    case 1:
                        key = 37;
                        break;
                    case 2:
                        key = 12;
                        break;
                    case 3:
                        key = 97;
                        break;
                    default:
                        key = 30;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            String decoded = new String(chars).intern();
            // step starts at -1, so the first pass takes the default branch and writes slot 0.
            // Each later case writes the current slot, then advances both index and step. Case 4
            // writes slot 5 and leaves the loop, so six passes fill all six slots in order.
            switch (currentStep) {
                case 0:
                    target[index] = decoded;
                    target = result;
                    index = 2;
                    encoded = "";
                    step = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    target = result;
                    index = 3;
                    encoded = "";
                    step = 2;
                    continue;
                case 2:
                    target[index] = decoded;
                    target = result;
                    index = 4;
                    encoded = "";
                    step = 3;
                    continue;
                case 3:
                    target[index] = decoded;
                    target = result;
                    index = 5;
                    encoded = "";
                    step = 4;
                    continue;
                case 4:
                    target[index] = decoded;
                    break;
                default:
                    target[index] = decoded;
                    target = result;
                    index = 1;
                    encoded = "";
                    step = 0;
                    continue;
            }
            break;
        }
        strings = result;
    }

    public long getNormalTime() {
        return this.normalTime;
    }

    public void setNormalTime(long normalTime) {
        this.normalTime = normalTime;
    }

    public long getSlowTime() {
        return this.slowTime;
    }

    public void setSlowTime(long slowTime) {
        this.slowTime = slowTime;
    }

    /**
     * Leaves all five counters at zero.
     */
    public PerformanceCounters() {
    }

    /**
     * normalTime and slowTime stay at zero here.
     */
    public PerformanceCounters(long stallTime, long errorTime, long concurrencyTime) {
        this.stallTime = stallTime;
        this.errorTime = errorTime;
        this.concurrencyTime = concurrencyTime;
    }

    public long getStallTime() {
        return this.stallTime;
    }

    public void setStallTime(long stallTime) {
        this.stallTime = stallTime;
    }

    public long getErrorTime() {
        return this.errorTime;
    }

    public void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }

    public long getConcurrencyTime() {
        return this.concurrencyTime;
    }

    public void setConcurrencyTime(long concurrencyTime) {
        this.concurrencyTime = concurrencyTime;
    }

    /**
     * Counts a single occurrence of the state.
     */
    public void add(PerformanceState performanceState) {
        add(performanceState, 1L);
    }

    /**
     * performanceState must be non-null, because a switch on a null enum throws
     * NullPointerException. incr is added with no overflow check, so a sum past Long.MAX_VALUE
     * wraps to negative, and a negative incr subtracts.
     */
    public void add(PerformanceState performanceState, long incr) {
        switch (performanceState) {
            case NORMAL:
                this.normalTime += incr;
                break;
            case SLOW:
                this.slowTime += incr;
                break;
            case STALL:
                this.stallTime += incr;
                break;
            case ERROR:
                this.errorTime += incr;
                break;
            case ALL:
                this.concurrencyTime += incr;
                break;
        }
    }

    /**
     * Returns -1 for any constant outside the five handled cases.
     */
    public long get(PerformanceState performanceState) {
        switch (performanceState) {
            case NORMAL:
                return this.normalTime;
            case SLOW:
                return this.slowTime;
            case STALL:
                return this.stallTime;
            case ERROR:
                return this.errorTime;
            case ALL:
                return this.concurrencyTime;
        }

        return -1L;
    }


    /**
     * Uses the 17/37 accumulation in long arithmetic and then casts, keeping only the low 32 bits.
     * With every counter zero the result is 17 × 37^5 = 1178847269, which still fits in an int.
     */
    public int hashCode() {
        return (int) (37L * (37L * (37L * (37L * (37L * 17L + this.stallTime) + this.errorTime) + this.concurrencyTime) +
                this.normalTime) + this.slowTime);
    }

    /**
     * Compares the same five fields that hashCode mixes, so equal objects hash equally. An
     * instance of a subclass is never equal, because getClass must match exactly.
     */
    public boolean equals(Object obj) {
        if (getClass() != obj.getClass()) {
            return false;
        }
        PerformanceCounters otherPerformanceCounters = (PerformanceCounters) obj;
        return (this.stallTime == otherPerformanceCounters.getStallTime()) &&
                (this.errorTime == otherPerformanceCounters.getErrorTime()) &&
                (this.concurrencyTime == otherPerformanceCounters.getConcurrencyTime()) &&
                (this.slowTime == otherPerformanceCounters.getSlowTime()) &&
                (this.normalTime == otherPerformanceCounters.getNormalTime());
    }

    public String toString() {
        // The value of the system property keyed by strings[4] ends each of the five lines.
        String newLine = System.getProperty(strings[4]);
        StringBuilder performanceCounterString = new StringBuilder();
        // Each counter is passed to its pattern as a decimal string. The lines come in the order
        // stall, error, concurrency, slow, normal, not in index order.
        performanceCounterString.append(String.format(strings[1] + newLine, new Object[]{Long.valueOf(this.stallTime).toString()}));
        performanceCounterString.append(String.format(strings[3] + newLine, new Object[]{Long.valueOf(this.errorTime).toString()}));
        performanceCounterString.append(String.format(strings[0] + newLine, new Object[]{Long.valueOf(this.concurrencyTime).toString()}));
        performanceCounterString.append(String.format(strings[5] + newLine, new Object[]{Long.valueOf(this.slowTime).toString()}));
        performanceCounterString.append(String.format(strings[2] + newLine, new Object[]{Long.valueOf(this.normalTime).toString()}));
        return performanceCounterString.toString();
    }
}
