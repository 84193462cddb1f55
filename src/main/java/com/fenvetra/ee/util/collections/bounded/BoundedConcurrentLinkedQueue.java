/*
 * A ConcurrentLinkedQueue capped at a bound by an atomic counter that reserves a slot before each
 * insert and gives it back on removal. offer, add and addAll go through the reservation, while
 * poll, remove(Object) and clear release it; clear does so by polling until the queue is empty.
 */
package com.fenvetra.ee.util.collections.bounded;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** A concurrent queue that turns elements away once it holds its bound. */
public class BoundedConcurrentLinkedQueue<T> extends ConcurrentLinkedQueue<T> {

    private final int bound;
    private final AtomicInteger count = new AtomicInteger();

    public BoundedConcurrentLinkedQueue(int bound) {
        this.bound = bound;
    }

    /**
     * The name and description are not kept.
     */
    public BoundedConcurrentLinkedQueue(int bound, String name, String description) {
        this(bound);
    }

    @Override
    public boolean offer(T e) {
        // Incrementing first reserves the slot atomically, so two threads racing for the last slot
        // cannot both get in, and the loser undoes its increment. Example: with bound 2 and two
        // elements held, the count goes to 3, back to 2, and offer returns false.
        if (count.incrementAndGet() > bound) {
            count.decrementAndGet();
            return false;
        }
        return super.offer(e);
    }

    @Override
    public boolean add(T e) {
        return offer(e);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        // Adding the queue to itself is refused, as the Collection.addAll contract requires.
        if (c == this) {
            throw new IllegalArgumentException();
        }
        boolean modified = false;
        // Elements past the bound are skipped rather than thrown; the result is true if at least
        // one element was added.
        for (T e : c) {
            if (offer(e)) {
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public T poll() {
        T e = super.poll();
        if (e != null) {
            count.decrementAndGet();
        }
        return e;
    }

    @Override
    public boolean remove(Object o) {
        boolean removed = super.remove(o);
        if (removed) {
            count.decrementAndGet();
        }
        return removed;
    }

    @Override
    public void clear() {
        while (poll() != null) {
            // poll keeps the count
        }
    }
}
