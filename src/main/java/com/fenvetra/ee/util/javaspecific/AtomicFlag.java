package com.fenvetra.ee.util.javaspecific;

/** The javaspecific name of {@link com.fenvetra.ee.util.spi.AtomicFlag}. */
public class AtomicFlag extends com.fenvetra.ee.util.spi.AtomicFlag {
}
