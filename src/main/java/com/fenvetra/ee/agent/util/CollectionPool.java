package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.PooledMap;

import java.util.concurrent.atomic.AtomicLong;

/** Gives pooled maps back to their pool: empties them and marks them free. */
public class CollectionPool {

    private static final AtomicLong released = new AtomicLong();

    private CollectionPool() {
    }

    /** Empties the map and marks it free; a map already free, or null, is left alone. */
    public static void release(PooledMap map) {
        if (map == null || !map.isInUse()) {
            return;
        }
        map.clear();
        map.setInUse(false);
        released.incrementAndGet();
    }

    /** How many maps were released. */
    public static long getReleasedCount() {
        return released.get();
    }
}
