/*
 * A boolean shared between threads: compareAndSet changes it only if it still holds expect, and
 * returns whether it did.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanWrapper {

    private final AtomicBoolean value;

    public AtomicBooleanWrapper(boolean value) {
        this.value = new AtomicBoolean(value);
    }

    public boolean get() {
        return value.get();
    }

    public boolean compareAndSet(boolean expect, boolean update) {
        return value.compareAndSet(expect, update);
    }
}
