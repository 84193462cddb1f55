/*
 * A long read and written atomically across threads; set replaces the value unconditionally, with
 * no compare step.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.atomic.AtomicLong;

public class AtomicLongWrapper {

    private final AtomicLong value;

    public AtomicLongWrapper(long value) {
        this.value = new AtomicLong(value);
    }

    public long get() {
        return value.get();
    }

    public void set(long v) {
        value.set(v);
    }
}
