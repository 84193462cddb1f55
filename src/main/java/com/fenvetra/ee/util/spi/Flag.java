package com.fenvetra.ee.util.spi;

/** A boolean that can be set and read. */
public interface Flag {

    boolean get();

    void set(boolean value);
}
