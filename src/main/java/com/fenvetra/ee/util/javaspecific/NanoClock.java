/*
 * Passes a starting value up to Timer; the no-argument constructor passes UNSET, which is -1.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.spi.Timer;

public class NanoClock extends Timer {

    public static final long UNSET = -1L;

    public NanoClock() {
        super(UNSET);
    }

    public NanoClock(long value) {
        super(value);
    }
}
