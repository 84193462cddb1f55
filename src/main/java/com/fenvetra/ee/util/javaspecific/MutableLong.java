package com.fenvetra.ee.util.javaspecific;

/** A long that can be changed in place; not thread-safe. */
public class MutableLong {

    private long value;

    public MutableLong(long value) {
        this.value = value;
    }
}
