package com.fenvetra.ee.agent.util;

/**
 * A set (of longs, usually: ids) that takes no new elements once it holds maxSize of them. Callers that
 * create it raw also keep other ids in it (names of services), hence the type parameter.
 */
public class LimitedLongSet<T> extends LimitedSizeSet<T> {

    public LimitedLongSet(int maxSize, String name, String description) {
        super(16, maxSize, name, description);
    }

    public LimitedLongSet(int initialCapacity, int maxSize, String name, String description) {
        super(initialCapacity, maxSize, name, description);
    }
}
