package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.collections.bounded.BoundedQueue;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The queue that the agent's scheduler keeps its tasks in: tasks come out in the order of their due time,
 * not before it, and the queue holds no more than its capacity. (The scheduler's thread pool itself cannot
 * start as the code stands: its static setup reads a system property whose name is hidden, and an empty
 * name throws.)
 */
public class SchedulerQueueTest {

    static final class Task implements Delayed {
        final String name;
        final long dueNanos;

        Task(String name, long delayMillis) {
            this.name = name;
            this.dueNanos = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(delayMillis);
        }

        public long getDelay(TimeUnit unit) {
            return unit.convert(dueNanos - System.nanoTime(), TimeUnit.NANOSECONDS);
        }

        public int compareTo(Delayed o) {
            return Long.compare(dueNanos, ((Task) o).dueNanos);
        }

        public String toString() {
            return name;
        }
    }

    @Test(timeout = 10000)
    public void tasksComeOutInDueOrderAndNotBefore() throws Exception {
        BoundedQueue<Task> q = new BoundedQueue<Task>(10);
        Task late = new Task("late", 300);
        Task soon = new Task("soon", 100);
        Task now = new Task("now", 0);
        assertTrue(q.offer(late));
        assertTrue(q.offer(soon));
        assertTrue(q.offer(now));
        assertSame(now, q.take());
        assertNull(q.poll());
        long start = System.nanoTime();
        assertSame(soon, q.take());
        assertSame(late, q.poll(5, TimeUnit.SECONDS));
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(250));
        assertTrue(q.isEmpty());
    }

    @Test
    public void holdsNoMoreThanItsCapacity() {
        BoundedQueue<String> q = new BoundedQueue<String>(2);
        assertTrue(q.add("a"));
        assertTrue(q.add("b"));
        assertFalse(q.offer("c"));
        assertEquals(0, q.remainingCapacity());
        List<String> drained = new ArrayList<String>();
        assertEquals(2, q.drainTo(drained));
        assertEquals("[a, b]", drained.toString());
    }

    @Test
    public void isTheConcurrentLinkedQueueThatTheMetricProcessorHolds() {
        ConcurrentLinkedQueue<String> q = new BoundedQueue<String>(500);
        q.add("x");
        q.add("y");
        assertEquals("x", q.peek());
        assertEquals(2, q.size());
        assertEquals("[x, y]", q.toString());
        assertEquals("x", q.poll());
        q.clear();
        assertTrue(q.isEmpty());
    }
}
