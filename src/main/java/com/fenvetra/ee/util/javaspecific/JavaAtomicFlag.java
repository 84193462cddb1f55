/*
 * An AtomicFlag whose initial value must be given on construction.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.spi.AtomicFlag;

public class JavaAtomicFlag extends AtomicFlag {

    public JavaAtomicFlag(boolean value) {
        super(value);
    }
}
