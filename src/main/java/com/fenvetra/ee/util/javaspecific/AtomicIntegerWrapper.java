/*
 * An int counter shared between threads, backed by an AtomicInteger.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerWrapper {

    private final AtomicInteger value;

    public AtomicIntegerWrapper(int value) {
        this.value = new AtomicInteger(value);
    }

    public int get() {
        return value.get();
    }

    /**
     * Returns the value after adding; it wraps on overflow as int arithmetic does.
     */
    public int addAndGet(int delta) {
        return value.addAndGet(delta);
    }

    /**
     * Returns the new value, so 1 becomes and returns 0.
     */
    public int decrement() {
        return value.decrementAndGet();
    }

    public boolean compareAndSet(int expect, int update) {
        return value.compareAndSet(expect, update);
    }
}
