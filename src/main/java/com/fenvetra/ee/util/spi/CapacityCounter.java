package com.fenvetra.ee.util.spi;

/** A count of how much of a capacity is in use. */
public interface CapacityCounter {

    int get();
}
