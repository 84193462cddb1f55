package com.fenvetra.ee.agent.appagent.services.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * The sinks that hold the snapshot entries waiting for their call graphs.
 */
public class SnapshotSinkTest {

    // an entry of the given sampling key
    private static CallGraphEntry entry(final long key) {
        return (CallGraphEntry) Proxy.newProxyInstance(CallGraphEntry.class.getClassLoader(),
                new Class<?>[] {CallGraphEntry.class},
                (proxy, method, args) -> method.getName().equals("getSamplingKey") ? key : null);
    }

    @Test
    public void theQueueIsFullOnlyAtItsBoundAndKeepsItsEntries() {
        BoundedSnapshotQueue queue = new BoundedSnapshotQueue();
        queue.accept(entry(1));
        assertFalse(queue.isFull());
        assertEquals(1, queue.takeBatch(10).size());

        for (int i = 0; i < 1000; i++) {
            assertTrue(queue.accept(entry(i)));
        }
        assertTrue(queue.isFull());
        assertFalse(queue.accept(entry(1000)));
    }

    @Test
    public void aBatchTakesNoMoreThanTheCountAskedFor() {
        // two buckets of two entries, one bucket of one entry
        FrequencyBucketSampler sampler = new FrequencyBucketSampler(2, 2, 1, 1, false);
        sampler.accept(entry(1));
        sampler.accept(entry(1));
        sampler.accept(entry(2));
        sampler.accept(entry(2));

        assertEquals(3, sampler.takeBatch(3).size());
    }
}
