/*
 * An ObjectHolder that can be made empty or with a value.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.spi.ObjectHolder;

public class LazyHolder<T> extends ObjectHolder<T> {

    public LazyHolder() {
    }

    public LazyHolder(T value) {
        super(value);
    }
}
