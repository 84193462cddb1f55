/*
 * A Flag backed by an AtomicBoolean, so every thread sees the latest value and compareAndSet lets
 * only one of several racing threads flip it; it starts false unless given otherwise.
 */
package com.fenvetra.ee.util.spi;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicFlag implements Flag {

    private final AtomicBoolean value;

    public AtomicFlag() {
        this(false);
    }

    public AtomicFlag(boolean v) {
        value = new AtomicBoolean(v);
    }

    @Override
    public boolean get() {
        return value.get();
    }

    public boolean isSet() {
        return value.get();
    }

    @Override
    public void set(boolean v) {
        value.set(v);
    }

    public boolean compareAndSet(boolean expect, boolean update) {
        return value.compareAndSet(expect, update);
    }
}
