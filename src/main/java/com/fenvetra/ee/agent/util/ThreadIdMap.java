/*
 * Keeps one value per thread in a concurrent map keyed by thread id. An entry stays after its
 * thread ends, until it is overwritten or clear() empties the whole map.
 */
package com.fenvetra.ee.agent.util;

import java.util.concurrent.ConcurrentHashMap;

/** Values kept per thread, by thread id. */
public class ThreadIdMap<T> {

    private final ConcurrentHashMap<Long, T> map;

    public ThreadIdMap(Class<T> type, int initialCapacity) {
        this.map = new ConcurrentHashMap<Long, T>(initialCapacity);
    }

    public T get(Thread thread) {
        return map.get(thread.getId());
    }

    public T put(Thread thread, T value) {
        return map.put(thread.getId(), value);
    }

    public void clear() {
        map.clear();
    }
}
