package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.ArrayDeque;

/**
 * A discovery data provider that queues the items (call graphs) seen during a session, up to a capacity;
 * items beyond the capacity are dropped until the queue is drained or cleared.
 */
public abstract class CallGraphCollector<T> extends TransientDataProvider {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<T>();

    /**
     * @param capacity  the most items kept
     * @param threshold given by the subclasses; the code that uses the collector does not say its role
     */
    protected CallGraphCollector(int capacity, int threshold) {
        this.capacity = capacity;
    }

    @SuppressWarnings("unchecked")
    protected synchronized boolean addItem(Object item) {
        if (item == null || items.size() >= capacity) {
            return false;
        }
        items.add((T) item);
        return true;
    }

    protected synchronized T pollItem() {
        return items.poll();
    }

    public synchronized void clear() {
        items.clear();
    }

    @Override
    public void reset() {
        clear();
    }
}
