package com.fenvetra.ee.agent.util;

/** A key and value of a {@link ServiceEndpointDetector}. */
public class LongMapEntry {

    public long key;
    public long value;

    LongMapEntry(long key, long value) {
        this.key = key;
        this.value = value;
    }
}
