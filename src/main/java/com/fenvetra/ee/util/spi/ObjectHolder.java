package com.fenvetra.ee.util.spi;

/** A {@link Holder} whose value can also be swapped in one step. */
public class ObjectHolder<T> extends Holder<T> {

    public ObjectHolder() {
    }

    public ObjectHolder(T value) {
        set(value);
    }

    public synchronized T getAndSet(T value) {
        T old = get();
        set(value);
        return old;
    }
}
