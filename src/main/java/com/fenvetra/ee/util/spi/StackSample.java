package com.fenvetra.ee.util.spi;

/** A sample of a thread's stack taken at some time. */
public interface StackSample {
}
