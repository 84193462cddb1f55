/*
 * A long value read as a clock; each default method is an alias, so an implementation supplies
 * only get, set, compareAndSet and increment.
 */
package com.fenvetra.ee.util.spi;

public interface ClockSource {

    long get();

    void set(long v);

    boolean compareAndSet(long expect, long update);

    long increment();

    default void set(int v) {
        set((long) v);
    }

    default long currentTime() {
        return get();
    }

    default long now() {
        return get();
    }

    default long incrementAndGet() {
        return increment();
    }

    default long getValue() {
        return get();
    }
}
