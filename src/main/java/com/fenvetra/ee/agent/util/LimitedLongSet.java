package com.fenvetra.ee.agent.util;

/** A set of longs that takes no new ones once it holds maxSize of them. */
public class LimitedLongSet extends LimitedSizeSet<Long> {

    public LimitedLongSet(int maxSize, String name, String description) {
        super(16, maxSize, name, description);
    }

    public LimitedLongSet(int initialCapacity, int maxSize, String name, String description) {
        super(initialCapacity, maxSize, name, description);
    }
}
