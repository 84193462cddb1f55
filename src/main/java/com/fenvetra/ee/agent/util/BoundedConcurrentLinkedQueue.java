package com.fenvetra.ee.agent.util;

/** The agent.util name of the bounded concurrent queue. */
public class BoundedConcurrentLinkedQueue<T> extends com.fenvetra.ee.util.collections.bounded.BoundedConcurrentLinkedQueue<T> {

    public BoundedConcurrentLinkedQueue(int bound) {
        super(bound);
    }

    public BoundedConcurrentLinkedQueue(int bound, String name, String description) {
        super(bound, name, description);
    }
}
