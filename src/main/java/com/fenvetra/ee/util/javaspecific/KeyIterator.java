/*
 * Iterates by delegating to a given iterator, with hasMoreKeys and nextKey as other names for
 * hasNext and next.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.Iterator;

public class KeyIterator<T> implements Iterator<T> {

    private final Iterator<T> it;

    public KeyIterator(Iterator<T> it) {
        this.it = it;
    }

    public KeyIterator(Iterable<T> items) {
        this(items.iterator());
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public T next() {
        return it.next();
    }

    public boolean hasMoreKeys() {
        return it.hasNext();
    }

    public T nextKey() {
        return it.next();
    }

    /**
     * Removes through the wrapped iterator, so the element leaves the backing collection if that
     * iterator supports removal.
     */
    public void remove() {
        it.remove();
    }
}
