/*
 * Exercises several agent utilities, one per test, each built directly: a static-field watcher, a
 * store that finds objects by type, a size-bounded collection, thread-dump helpers, and a
 * per-thread snapshot store with its factory and an id generator. Results are checked through
 * return values, plus a callback for the watcher.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.spi.SnapshotStore;
import com.fenvetra.ee.util.spi.StackSample;
import org.junit.Test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AgentUtilTest {

    /**
     * The watcher reaches this public static field by class name and field name.
     */
    public static class Holder {
        public static Object cache;
    }

    @Test
    public void staticFieldWatcherTellsOfNewObjects() {
        final List<String> told = new ArrayList<String>();
        // The callback appends "field=content" each time the watcher reports a new object.
        StaticFieldWatcher w = new StaticFieldWatcher(null, null,
                (content, cls, field) -> told.add(field + "=" + content));
        // Entries take the form Class#field and are separated by commas. The unknown class is
        // listed too, yet the counts below include only the real field.
        w.watchFields(Holder.class.getName() + "#cache, no.such.Class#x");
        Holder.cache = null;
        // checkNow returns how many watched fields hold a new object: null counts 0, the same
        // object seen again counts 0, and a different object counts 1.
        assertEquals(0, w.checkNow());
        Holder.cache = "first";
        assertEquals(1, w.checkNow());
        assertEquals(0, w.checkNow());
        Holder.cache = "second";
        assertEquals(1, w.checkNow());
        assertEquals("[cache=first, cache=second]", told.toString());
        // Clears the static field so that other tests in the same JVM start from null.
        Holder.cache = null;
    }

    @Test
    public void typedBindingsFindObjectsByTheirTypes() {
        TypedBindings b = TypedBindingsFactory.create(null);
        String s = "bound";
        // put takes no key. The object is then found by its own class, by an interface of that
        // class and by a further supertype, and an unrelated type yields null.
        b.put(s);
        assertSame(s, b.get(String.class));
        assertSame(s, b.get(CharSequence.class));
        assertSame(s, b.get(Serializable.class));
        assertNull(b.get(Integer.class));
    }

    @Test
    public void boundedCollectionsStopAtTheirBound() {
        // With a bound of 2, a duplicate add and an add past the bound both return false and leave
        // the size unchanged. Removing an element frees a place for the next add.
        Collection<String> c = BoundedCollections.newBoundedCollection(2, "test", "test", null);
        assertTrue(c.add("a"));
        assertFalse(c.add("a"));
        assertTrue(c.add("b"));
        assertFalse(c.add("c"));
        assertEquals(2, c.size());
        assertTrue(c.remove("a"));
        assertTrue(c.add("c"));
    }

    @Test
    public void threadDumpsDescribeThreads() {
        Thread t = Thread.currentThread();
        // A thread's label is its name followed by its id in square brackets.
        assertEquals(t.getName() + "[" + t.getId() + "]", ThreadDumps.getThreadLabel(t));
        assertTrue(ThreadDumps.dumpStack(t).contains("threadDumpsDescribeThreads"));
        // The first captured frame is the calling test method itself.
        assertTrue(ThreadDumps.capture(this)[0].getMethodName().equals("threadDumpsDescribeThreads"));
        // With a limit of 1, the returned array holds two elements.
        assertEquals(1, ThreadDumps.getStackTrace(new Exception(), 1, null).length - 1);
    }

    @Test
    public void snapshotStoreKeepsTheLatestSamplePerThread() {
        SnapshotStore store = SnapshotStoreFactory.create();
        StackSample a = new StackSample() { };
        StackSample b = new StackSample() { };
        // Two samples are stored for the same thread, and the second replaces the first.
        store.storeBlockWait(Thread.currentThread(), a);
        store.storeBlockWait(Thread.currentThread(), b);
        assertSame(b, store.getBlockWait(Thread.currentThread()));
        // CPU block waits are kept separately from plain block waits, so nothing stored above
        // shows up here.
        assertNull(store.getBlockWaitCpu(Thread.currentThread()));
        assertSame(SnapshotStoreFactory.getInstance(), SnapshotStoreFactory.getInstance());
        // A freshly created generator starts counting at 1.
        assertEquals(1L, new IdGenerator().nextId());
    }
}
