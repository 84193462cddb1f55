package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.CollectionHolder;

import java.util.concurrent.atomic.AtomicLong;

/** Empties collections that are released after use, so that what they held can be collected. */
public class CollectionCleaner {

    private static final AtomicLong released = new AtomicLong();

    private CollectionCleaner() {
    }

    /** Empties the holder (null is ignored). */
    public static void release(CollectionHolder holder) {
        if (holder == null) {
            return;
        }
        holder.clear();
        released.incrementAndGet();
    }

    /** How many holders were released. */
    public static long getReleasedCount() {
        return released.get();
    }
}
