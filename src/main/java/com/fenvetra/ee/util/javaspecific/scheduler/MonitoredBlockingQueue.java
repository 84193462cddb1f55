/*
 * Wraps a BoundedQueue of ScheduledTask objects behind the BlockingQueue<Runnable> interface,
 * forwarding each operation and keeping a separate counter beside it. Insert methods bump the
 * counter before delegating, while removal methods decrement it only when an element actually came
 * out; clear and the two drainTo variants adjust it in bulk. take can trace the queue before and
 * after blocking through a logger that setLogger also passes down to the underlying queue.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.collections.bounded.BoundedQueue;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.collections.bounded.OverflowHandler;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.Counter;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Exposes a bounded blocking queue as a collection and keeps a counter of its queued tasks.
 */
class MonitoredBlockingQueue<E> extends AbstractCollection<Runnable>
        implements BlockingQueue<Runnable> {
    private final BoundedQueue<ScheduledTask> queue;
    /**
     * Counter read by getCounterValue; it is kept apart from the queue's own size and changed only
     * by this class's methods.
     */
    private Counter monitor = new AtomicCounter();
    private Logger2 logger;
    private static final String[] messages =    {decode(""),
                                                decode(""),
                                                decode("")
                                                };
    MonitoredBlockingQueue() {
        // Only a capacity of 500 is passed; no bounds policy or overflow handler is given here.
        this.queue = new BoundedQueue<ScheduledTask> (500);
    }
    MonitoredBlockingQueue(int initialCapacity, BoundsPolicy boundsPolicy, OverflowHandler handler) {
        this.queue = new BoundedQueue<ScheduledTask> (initialCapacity, boundsPolicy, handler);

    }
    // strings are stored XOR-masked and unmasked when the class loads
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    public Runnable poll() {
        Runnable ret = queue.poll();
        // A null result means nothing was removed, so the counter is left unchanged.
        if (ret != null) {
            monitor.decrement();
        }
        return ret;
    }
    public Runnable peek()  {
        return queue.peek();
    }
    public Runnable take() throws InterruptedException {
        // trace the queue state before blocking on take
        if (logger != null && logger.isTraceEnabled()) {
            // The first trace line formats the queue's string form with the counter value, then
            // the head element is traced if one is waiting; peek does not remove it.
            logger.trace(String.format(messages[0], toString(), monitor.get()));
            Runnable head = queue.peek();
            if (head != null) {
                logger.trace(String.format(messages[2], head));
            }
        }
        Runnable ret = queue.take();
        // A blocking take returns only after removing an element, so the decrement needs no null
        // check.
        monitor.decrement();
        if (logger != null && logger.isTraceEnabled()) {
            logger.trace(String.format(messages[1], ret.toString(), toString()));
        }
        return ret;
    }
    public Runnable poll(long l, TimeUnit timeUnit) throws InterruptedException {
        Runnable ret = queue.poll(l, timeUnit);
        if (ret != null) {
            monitor.decrement();
        }
        return ret;
    }
    public boolean add(Runnable runnable) {
        monitor.increment();
        // The cast means only ScheduledTask instances can be stored; any other Runnable raises
        // ClassCastException here.
        return queue.add((ScheduledTask) runnable);
    }
    public boolean offer(Runnable runnable) {
        monitor.increment();
        return queue.offer((ScheduledTask) runnable);
    }
    public void put(Runnable runnable) {
        monitor.increment();
        queue.put((ScheduledTask) runnable);
    }
    public boolean offer(Runnable runnable, long l, TimeUnit timeUnit) {
        monitor.increment();
        return queue.offer((ScheduledTask) runnable, l, timeUnit);
    }
    public Runnable remove() {
        Runnable ret = queue.remove();
        if (ret != null) {
            monitor.decrement();
        }
        return ret;
    }
    public Runnable element() {
        return queue.element();
    }
    public void clear() {
        // resets the counter and clears the underlying queue directly instead of removing elements one by one
        monitor.set(0);
        queue.clear();
    }
    public int drainTo(Collection<? super Runnable> runnables) {
        // Draining everything sets the counter to zero outright instead of subtracting the number
        // moved.
        monitor.set(0);
        return queue.drainTo(runnables);
    }
    public int drainTo(Collection<? super Runnable> runnables, int i) {
        int ret = queue.drainTo(runnables, i);
        // Subtracts the number actually moved; for example, a counter of 7 with 3 tasks drained
        // leaves 4.
        monitor.subtract(ret);
        return ret;
    }
    public int remainingCapacity() {
        return queue.remainingCapacity();
    }
    public boolean remove(Object o) {
        boolean ret = queue.remove(o);
        if (ret) {
            monitor.decrement();
        }
        return ret;
    }
    public boolean contains(Object o) {
        return queue.contains(o);
    }
    public int size() {
        return queue.size();
    }
    /**
     * Returns the tracked counter, which size does not consult, because size asks the underlying
     * queue.
     */
    public int getCounterValue() {
        return monitor.get();
    }
    public boolean isEmpty() {
        return queue.isEmpty();
    }
    public Object[] toArray() {
        return queue.toArray();
    }
    public <T> T[] toArray(T[] ts) {
        return queue.toArray(ts);
    }
    public Iterator<Runnable> iterator() {
        // Iteration goes through a QueueIterator built over this wrapper rather than through the
        // underlying queue's iterator.
        return new QueueIterator(this);
    }
    public void setLogger(Logger2 logger) {
        // The same logger is handed to the underlying queue so both layers trace through one sink.
        this.logger = logger;
        this.queue.setLogger(logger);
    }
    public void setCapacity(int newCapacity) {
        this.queue.setCapacity(newCapacity);

    }
    public void setBoundsPolicy(BoundsPolicy policy) {
        this.queue.setBoundsPolicy(policy);
    }
    /**
     * Gives package code static access to the wrapped queue; changes made through it bypass the
     * counter.
     */
    static BoundedQueue getBoundedQueue(MonitoredBlockingQueue q) {
        return q.queue;
    }
}
