/*
 * A ClockSource whose value is an AtomicLong starting at 0 or a given value; it changes only
 * through set, compareAndSet and increment, never on its own.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.spi.ClockSource;

import java.util.concurrent.atomic.AtomicLong;

public class LongCounter implements ClockSource {

    private final AtomicLong value;

    public LongCounter() {
        this(0L);
    }

    public LongCounter(long v) {
        value = new AtomicLong(v);
    }

    @Override
    public long get() {
        return value.get();
    }

    @Override
    public void set(long v) {
        value.set(v);
    }

    @Override
    public boolean compareAndSet(long expect, long update) {
        return value.compareAndSet(expect, update);
    }

    @Override
    public long increment() {
        // Returns the value after adding one, so 5 becomes and returns 6.
        return value.incrementAndGet();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
