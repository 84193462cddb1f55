/*
 * A bounded blocking queue that keeps its elements in its own ArrayList under a ReentrantLock and
 * leaves the inherited ConcurrentLinkedQueue storage empty. Insertion keeps Comparable elements
 * sorted, placing each after its equals so they leave in arrival order. poll, take and the timed
 * poll remove index 0, and a Delayed head holds them back until its delay reaches zero. A full
 * queue passes the element to overflow, which applies the BoundsPolicy, and the waiting methods
 * sleep on one condition that is signalled after each insertion.
 */
package com.fenvetra.ee.util.collections.bounded;

import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A blocking queue with a capacity. It is a {@link ConcurrentLinkedQueue} for the code that holds one
 * (all of that class's methods are overridden: the elements are kept here, under a lock). Comparable elements are kept in order (equal ones first in,
 * first out) and a {@link Delayed} element is not handed out before its delay has passed.
 */
public class BoundedQueue<T> extends ConcurrentLinkedQueue<T> implements BlockingQueue<T> {

    private static final long serialVersionUID = 1L;

    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Signalled on every insertion; take and the timed poll wait on it both for an element and for
     * a Delayed head to come due.
     */
    private final Condition available = lock.newCondition();
    /**
     * The elements in hand-out order, index 0 being the head; every access to it holds lock.
     */
    private final List<T> items = new ArrayList<T>();
    /**
     * Volatile, so setCapacity takes effect at the next offer without the lock; lowering it below
     * the current size drops nothing and only refuses offers until the queue shrinks.
     */
    private volatile int capacity;
    /**
     * Read once per overflow, so a concurrent change applies to the next offer made to a full
     * queue.
     */
    private volatile BoundsPolicy policy = BoundsPolicy.SILENT_FAIL_BOUND_EXCEEDED;
    /**
     * Used only under CALL_ACTION_IF_BOUND_EXCEEDED; when it is null, such overflows pass
     * silently.
     */
    private final OverflowHandler handler;
    /**
     * Used only under WARN_IF_BOUND_EXCEEDED; until a logger is set, those warnings are skipped.
     */
    private volatile Logger2 logger;

    /**
     * Uses SILENT_FAIL_BOUND_EXCEEDED and no handler, so a full queue just returns false.
     */
    public BoundedQueue(int capacity) {
        this(capacity, BoundsPolicy.SILENT_FAIL_BOUND_EXCEEDED, null);
    }

    public BoundedQueue(int capacity, BoundsPolicy policy, OverflowHandler handler) {
        this.capacity = capacity;
        this.policy = policy;
        this.handler = handler;
    }

    public void setLogger(Logger2 logger) {
        this.logger = logger;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setBoundsPolicy(BoundsPolicy policy) {
        this.policy = policy;
    }

    /**
     * Orders two elements only when both are Comparable and reports them equal otherwise, so a
     * non-Comparable element is appended at the tail in arrival order. Comparable types that
     * reject each other make compareTo throw, and offer fails with it.
     */
    @SuppressWarnings("unchecked")
    private static <T> int compare(T a, T b) {
        if (a instanceof Comparable && b instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }

    /**
     * Applies the bounds policy to a refused element. EXCEPTION throws IllegalStateException, and
     * offer's finally releases the lock. WARN logs if a logger is set, CALL_ACTION passes the
     * element to the handler if one is set, and SILENT does nothing. Every path that returns gives
     * false, so offer reports the element as not added.
     */
    private boolean overflow(T e) {
        BoundsPolicy p = policy;
        if (p == BoundsPolicy.EXCEPTION_IF_BOUND_EXCEEDED) {
            throw new IllegalStateException("queue full, capacity " + capacity);
        }
        if (p == BoundsPolicy.WARN_IF_BOUND_EXCEEDED && logger != null) {
            logger.warn("queue full, capacity " + capacity + ", dropped " + e);
        }
        if (p == BoundsPolicy.CALL_ACTION_IF_BOUND_EXCEEDED && handler != null) {
            handler.handleOverflow(e);
        }
        return false;
    }

    @Override
    public boolean offer(T e) {
        // Nulls are refused because poll and peek use null to mean that nothing is available.
        if (e == null) {
            throw new NullPointerException();
        }
        lock.lock();
        try {
            // Fullness is checked before the search, so a full queue is left unchanged; the
            // handler and the logger run while the lock is held.
            if (items.size() >= capacity) {
                return overflow(e);
            }
            // Scans back from the tail past every element greater than e and stops at the first
            // one that is less or equal, so e lands after its equals. Example: with items [1,3,5]
            // and 3 offered, 5 > 3 moves i from 3 to 2; 3 is not > 3, so the scan stops and the
            // new 3 goes in at index 2, giving [1,3,3,5] with the older 3 first.
            int i = items.size();
            while (i > 0 && compare(items.get(i - 1), e) > 0) {
                i--;
            }
            items.add(i, e);
            // Wakes all waiters, because a new element can end an empty wait and can also become a
            // head with a shorter delay than the one being timed.
            available.signalAll();
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void put(T e) {
        offer(e);
    }

    @Override
    public boolean offer(T e, long timeout, TimeUnit unit) {
        return offer(e);
    }

    /** Nanoseconds until the head may be taken; 0 when it may be taken now. */
    private long headDelay(T head) {
        // Negative delays are clamped to 0, so an overdue element counts as ready and callers only
        // need to test for > 0.
        return head instanceof Delayed ? Math.max(0L, ((Delayed) head).getDelay(TimeUnit.NANOSECONDS)) : 0L;
    }

    @Override
    public T poll() {
        lock.lock();
        try {
            // A head whose delay has not passed blocks the whole queue: poll returns null even if
            // later elements are ready.
            if (items.isEmpty() || headDelay(items.get(0)) > 0) {
                return null;
            }
            return items.remove(0);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T take() throws InterruptedException {
        // lockInterruptibly lets an interrupt end the wait for the lock as well as the awaits
        // below.
        lock.lockInterruptibly();
        try {
            for (;;) {
                // After each wake the loop starts over, because another taker may have emptied the
                // queue or a new head with a different delay may have arrived.
                if (items.isEmpty()) {
                    available.await();
                    continue;
                }
                long delay = headDelay(items.get(0));
                if (delay > 0) {
                    // Sleeps at most until the head comes due; an insertion wakes it earlier, and
                    // the loop then re-reads the head, which may be a different element.
                    available.awaitNanos(delay);
                    continue;
                }
                return items.remove(0);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T poll(long timeout, TimeUnit unit) throws InterruptedException {
        // nanos is the time left, and each pass subtracts the time awaitNanos actually spent.
        long nanos = unit.toNanos(timeout);
        lock.lockInterruptibly();
        try {
            for (;;) {
                // When the queue is empty the wait is the whole remaining time; otherwise it is
                // the head's delay, which is 0 for a ready head.
                long delay = items.isEmpty() ? nanos : headDelay(items.get(0));
                if (!items.isEmpty() && delay == 0) {
                    return items.remove(0);
                }
                if (nanos <= 0) {
                    return null;
                }
                // Waits for the shorter of the head's delay and the time left, then subtracts the
                // time used, since awaitNanos returns the part of the wait left unused. Example:
                // with 1000 ns left and the head due in 300, it waits up to 300; a wake after 100
                // returns 200, so nanos drops by 300 - 200 = 100 to 900.
                nanos -= Math.min(delay, nanos) - available.awaitNanos(Math.min(delay, nanos));
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T peek() {
        // Shows the head even when it is a Delayed element not yet due, so peek can return an
        // element that poll would not.
        lock.lock();
        try {
            return items.isEmpty() ? null : items.get(0);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int size() {
        lock.lock();
        try {
            return items.size();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int remainingCapacity() {
        // Clamped at 0 for when setCapacity has lowered the capacity below the current size.
        return Math.max(0, capacity - size());
    }

    @Override
    public boolean remove(Object o) {
        lock.lock();
        try {
            // Removes the first element equal to o, at any position and whatever its delay.
            return items.remove(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean contains(Object o) {
        lock.lock();
        try {
            return items.contains(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            // Waiters are not signalled, because nothing they wait for has arrived.
            items.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super T> c) {
        // Drains only what poll hands out: it stops at an empty queue or at a Delayed head that is
        // not yet due.
        return drainTo(c, Integer.MAX_VALUE);
    }

    @Override
    public int drainTo(Collection<? super T> c, int maxElements) {
        int n = 0;
        T e;
        // Each element comes from its own poll, so concurrent offers and takes may interleave with
        // the drain.
        while (n < maxElements && (e = poll()) != null) {
            c.add(e);
            n++;
        }
        return n;
    }

    /** Iterates over a snapshot; remove() takes the element out of the queue. */
    @Override
    public Iterator<T> iterator() {
        final Iterator<T> it;
        lock.lock();
        try {
            // The snapshot is copied under the lock, so iterating it never throws
            // ConcurrentModificationException and does not see later changes.
            it = new ArrayList<T>(items).iterator();
        } finally {
            lock.unlock();
        }
        return new Iterator<T>() {
            private T last;

            public boolean hasNext() {
                return it.hasNext();
            }

            public T next() {
                last = it.next();
                return last;
            }

            public void remove() {
                // Removes the first queued element equal to the one last returned, which may
                // already be gone. Before any next() call it removes nothing, because last is null
                // and the list holds no nulls.
                BoundedQueue.this.remove(last);
            }
        };
    }

    public int getCapacity() {
        return capacity;
    }

    /** Adds the element if there is room; false (or what the bounds policy does) if not. */
    @Override
    public boolean add(T e) {
        return offer(e);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        if (c == this) {
            throw new IllegalArgumentException();
        }
        boolean changed = false;
        for (T e : c) {
            // Keeps looping after a refusal, so every remaining element goes through the bounds
            // policy; under EXCEPTION_IF_BOUND_EXCEEDED the first refusal throws and ends the
            // loop.
            changed |= offer(e);
        }
        return changed;
    }

    @Override
    public T remove() {
        // Throws NoSuchElementException when nothing is ready, which includes a Delayed head that
        // is not yet due.
        T e = poll();
        if (e == null) {
            throw new java.util.NoSuchElementException();
        }
        return e;
    }

    @Override
    public T element() {
        // Throws only when the queue is empty, since peek ignores delays.
        T e = peek();
        if (e == null) {
            throw new java.util.NoSuchElementException();
        }
        return e;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Object[] toArray() {
        lock.lock();
        try {
            return items.toArray();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public <E> E[] toArray(E[] a) {
        lock.lock();
        try {
            // Follows List.toArray: an array that is large enough is filled and the slot after the
            // last element set to null; otherwise a new array of its type is returned.
            return items.toArray(a);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeIf(Predicate<? super T> filter) {
        lock.lock();
        try {
            // removeIf, removeAll and retainAll work on the list under the lock and ignore delays.
            return items.removeIf(filter);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        lock.lock();
        try {
            return items.removeAll(c);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        lock.lock();
        try {
            return items.retainAll(c);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        lock.lock();
        try {
            return items.containsAll(c);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void forEach(Consumer<? super T> action) {
        // Iterates over a copy taken under the lock and runs the action without holding it, so the
        // action does not block other threads' use of the queue.
        for (Object o : toArray()) {
            @SuppressWarnings("unchecked")
            T t = (T) o;
            action.accept(t);
        }
    }

    @Override
    public Spliterator<T> spliterator() {
        // The size is read apart from the iterator's snapshot, so under concurrent change the size
        // estimate may differ from what the iterator yields.
        return Spliterators.spliterator(iterator(), size(), Spliterator.CONCURRENT);
    }

    @Override
    public String toString() {
        lock.lock();
        try {
            // Lists the elements in hand-out order.
            return items.toString();
        } finally {
            lock.unlock();
        }
    }
}
