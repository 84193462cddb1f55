/*
 * An IntSetting held in an AtomicInteger, so reads and writes from different threads see the
 * latest value without locking.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.spi.IntSetting;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntSetting implements IntSetting {

    private final AtomicInteger value;

    public AtomicIntSetting(int value) {
        this.value = new AtomicInteger(value);
    }

    @Override
    public int get() {
        return value.get();
    }

    @Override
    public void set(int v) {
        value.set(v);
    }
}
