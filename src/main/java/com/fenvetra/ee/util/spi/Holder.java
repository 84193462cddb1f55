package com.fenvetra.ee.util.spi;

/** Holds a value that other threads see once it is set. */
public class Holder<T> {

    private volatile T value;

    public T get() {
        return value;
    }

    public synchronized void set(T value) {
        this.value = value;
    }
}
