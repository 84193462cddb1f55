/*
 * Collects long values in arrival order under the instance lock; record and add do the same
 * append. values copies them into a new primitive array, so later appends do not change what a
 * caller got.
 */
package com.fenvetra.ee.agent.util;

import java.util.ArrayList;
import java.util.List;

public class CpuTimer {

    private final List<Long> values = new ArrayList<Long>();

    public synchronized void record(long value) {
        values.add(value);
    }

    public synchronized void add(long value) {
        values.add(value);
    }

    public synchronized int size() {
        return values.size();
    }

    public synchronized long[] values() {
        long[] result = new long[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
