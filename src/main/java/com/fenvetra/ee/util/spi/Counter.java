/*
 * An int counter; implementations supply the ten abstract operations, and each default method
 * delegates to one of them.
 */
package com.fenvetra.ee.util.spi;

public interface Counter {

    int get();

    void set(int v);

    int increment();

    int decrement();

    int addAndGet(int d);

    int getAndIncrement();

    int getAndAdd(int d);

    int getAndSet(int d);

    boolean compareAndSet(int expect, int update);

    int subtractAndGet(int i);

    default int incrementAndGet() {
        return increment();
    }

    default int add(int d) {
        return addAndGet(d);
    }

    default int subtract(int d) {
        return subtractAndGet(d);
    }

    default int getCounterValue() {
        return get();
    }

    default int getCount() {
        return get();
    }

    default int getValue() {
        return get();
    }

    /**
     * Unless overridden, this gives get() whatever default is passed.
     */
    default int getValue(int defaultValue) {
        return get();
    }

    /**
     * Unless overridden, this gives the same value as get.
     */
    default int getPeak() {
        return get();
    }
}
