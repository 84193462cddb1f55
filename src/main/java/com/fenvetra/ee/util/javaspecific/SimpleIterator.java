package com.fenvetra.ee.util.javaspecific;

import java.util.Iterator;

/** Iterates over the elements of a collection as plain objects. */
public class SimpleIterator {

    private final Iterator<?> it;

    public SimpleIterator(Iterator<?> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Object next() {
        return it.next();
    }
}
