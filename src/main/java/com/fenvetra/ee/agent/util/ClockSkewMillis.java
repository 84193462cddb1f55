/*
 * Holds a fixed array of longs, such as the keys that ServiceEndpointDetector.keySet collects. It
 * hands them out either as a copied array or, during iteration, wrapped one by one in
 * AgentRuntimeListener objects.
 */
package com.fenvetra.ee.agent.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A snapshot of a set of long values. */
public class ClockSkewMillis implements Iterable<AgentRuntimeListener> {

    private final long[] values;

    ClockSkewMillis(long[] values) {
        this.values = values;
    }

    /**
     * Clones so that callers cannot change the held values.
     */
    public long[] toArray() {
        return values.clone();
    }

    @Override
    public Iterator<AgentRuntimeListener> iterator() {
        List<AgentRuntimeListener> list = new ArrayList<AgentRuntimeListener>(values.length);
        for (long v : values) {
            list.add(new AgentRuntimeListener(v));
        }
        return list.iterator();
    }
}
