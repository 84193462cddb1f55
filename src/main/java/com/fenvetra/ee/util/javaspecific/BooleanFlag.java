/*
 * An AtomicFlag that starts false unless given another initial value.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.spi.AtomicFlag;

public class BooleanFlag extends AtomicFlag {

    public BooleanFlag() {
        super(false);
    }

    public BooleanFlag(boolean v) {
        super(v);
    }
}
